package obnedor.lon.mod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** The stand-in server as the start makes it, with the mod started from its fabric.mod.json once per JVM. */
final class Host {
    static final MinecraftServer SERVER;
    static final ServerLevel LEVEL;
    static final ServerPlayer PLAYER;

    static {
        Main.initializeMods();
        // CommandsTest counts on these: 3 zombies, 2 cows, a bat, 4 items, 2 orbs and 40 ms
        // latency.
        SERVER = Main.createServer("zombie=3", "cow=2", "bat=1", "item=4", "experience_orb=2", "latency=40", "permission=2");
        LEVEL = SERVER.overworld();
        PLAYER = SERVER.getPlayerList().getPlayers().get(0);
    }

    /** Runs the command as the player in the next tick; returns what that tick printed. */
    static String run(String command) {
        return run(command, PLAYER.createCommandSourceStack());
    }

    static String run(String command, CommandSourceStack source) {
        // Only output produced during tick() is captured; anything printed while handling the
        // input goes to the real System.out.
        SERVER.handleConsoleInput(command, source);
        return tick(1);
    }

    static String tick(int count) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, and System.out is restored in finally even if a tick throws.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (int i = 0; i < count; i++) SERVER.tickServer();
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static int loadedChunks() {
        return LEVEL.getChunkSource().getLoadedChunksCount();
    }
}
