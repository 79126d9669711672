// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: the categories the mod counts by.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, MISC
}
