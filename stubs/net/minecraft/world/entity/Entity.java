// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: an entity standing in a level, facing south until turned.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType type;
    private final ServerLevel level;
    private final Vec3 position = new Vec3(0, 64, 0);
    private float yRot;
    public int tickCount;

    public Entity(EntityType type, ServerLevel level) {
        this.type = type;
        this.level = level;
    }

    public EntityType getType() {
        return type;
    }

    public ServerLevel level() {
        return level;
    }

    /** Takes the entity out of its level. */
    public void discard() {
        level.removeEntity(this);
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    /** The horizontal direction the entity faces: yRot 0 is south (+z), 90 is west (-x). */
    public Vec3 getLookAngle() {
        double radians = Math.toRadians(yRot);
        return new Vec3(-Math.sin(radians), 0, Math.cos(radians));
    }
}
