// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: a loaded chunk, holding no blocks.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

public record LevelChunk(ChunkPos pos) {
}
