// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: a dropped item.
package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class ItemEntity extends Entity {
    public ItemEntity(ServerLevel level) {
        super(EntityType.ITEM, level);
    }
}
