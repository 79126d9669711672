// Stand-in for Minecraft 26.2's dedicated server start (Mojang names), which no reachable registry serves.
// Arguments: entities to spawn as type=count (zombie, creeper, cow, sheep, bat, item, experience_orb), latency=<ms>
// and permission=<level> (the player's operator level: 0 none, the default; 2 game master; 4 owner).
// Each line read from standard input runs as the player in the next tick; end of input stops the server.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;

public class Main {
    public static void main(String[] args) throws Exception {
        initializeMods();
        MinecraftServer server = createServer(args);
        ServerPlayer player = server.getPlayerList().getPlayers().get(0);
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.isBlank()) server.handleConsoleInput(line.trim(), player.createCommandSourceStack());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        console.start();
        System.out.println("[Server] Done: type commands as the player, end of input stops the server");
        while (console.isAlive()) {
            long start = System.nanoTime();
            server.tickServer();
            Thread.sleep(Math.max(0, 50 - (System.nanoTime() - start) / 1_000_000));
        }
        server.tickServer();
    }

    /** Starts each mod's main entrypoint, as the loader does once at start. */
    public static void initializeMods() {
        for (ModInitializer mod : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) {
            mod.onInitialize();
        }
    }

    /** One level holding the entities the arguments name and one player, whose chunk is loaded. */
    public static MinecraftServer createServer(String... args) {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        int latency = 0;
        int permission = 0;
        for (String arg : args) {
            String[] pair = arg.split("=", 2);
            int count = Integer.parseInt(pair[1]);
            if (pair[0].equals("latency")) {
                latency = count;
                continue;
            }
            if (pair[0].equals("permission")) {
                permission = count;
                continue;
            }
            EntityType type = EntityType.byString(pair[0]).orElseThrow(() -> new IllegalArgumentException("Unknown entity type " + pair[0]));
            for (int i = 0; i < count; i++) {
                level.addFreshEntity(type == EntityType.ITEM ? new ItemEntity(level) : new Entity(type, level));
            }
        }
        ServerPlayer player = new ServerPlayer(level, "Player", latency, permission);
        level.addFreshEntity(player);
        server.getPlayerList().placeNewPlayer(player);
        level.getChunk(player.blockPosition().getX() >> 4, player.blockPosition().getZ() >> 4);
        return server;
    }
}
