// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: a level's entities and chunks, with no world generation.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerLevel {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    /** Loads the chunk, generating it first when it is new. */
    public LevelChunk getChunk(int x, int z) {
        return chunkSource.getChunk(x, z);
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /** A live view, as in Minecraft: removing an entity while looping over it breaks the loop. */
    public Iterable<Entity> getAllEntities() {
        return Collections.unmodifiableList(entities);
    }

    public List<ServerPlayer> players() {
        // Built anew on each call, so a copy, unlike Minecraft's own players list.
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof ServerPlayer player) players.add(player);
        }
        return players;
    }
}
