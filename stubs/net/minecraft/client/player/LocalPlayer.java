// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: the client's own player.
package net.minecraft.client.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class LocalPlayer extends Entity {
    public LocalPlayer() {
        // No level here, unlike Minecraft's client player.
        super(EntityType.PLAYER, null);
    }
}
