// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: the chunks a level holds loaded.
package net.minecraft.server.level;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    /**
     * Chunks are never unloaded here, unlike Minecraft.
     */
    private final Map<ChunkPos, LevelChunk> loaded = new ConcurrentHashMap<>();

    public LevelChunk getChunk(int x, int z) {
        return loaded.computeIfAbsent(new ChunkPos(x, z), LevelChunk::new);
    }

    /** The chunk if it is loaded, else null: never loads it. */
    public LevelChunk getChunkNow(int x, int z) {
        return loaded.get(new ChunkPos(x, z));
    }

    public int getLoadedChunksCount() {
        return loaded.size();
    }
}
