// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: a chunk's coordinates.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
}
