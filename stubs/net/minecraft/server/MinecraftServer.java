// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: a server of one level that runs commands inside its tick, as Minecraft does.
package net.minecraft.server;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.phys.Vec3;

/**
 * Holds a single level, and its tick ticks no level or entity: it only fires the start and end
 * tick events, raises the tick count and runs the queued console commands in between, unlike
 * Minecraft's tick, which also ticks every level.
 */
public class MinecraftServer {
    private final List<ServerLevel> levels = List.of(new ServerLevel(this));
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands(Commands.CommandSelection.DEDICATED, null);
    private final Queue<ConsoleInput> consoleInput = new ConcurrentLinkedQueue<>();
    private int tickCount;

    private record ConsoleInput(String command, CommandSourceStack source) {
    }

    public int getTickCount() {
        return tickCount;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels;
    }

    public ServerLevel overworld() {
        return levels.get(0);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, overworld(), null, new Vec3(0, 64, 0), 4);
    }

    /** What the console gets. */
    public void sendSystemMessage(Component message) {
        System.out.println("[Server] " + message.getString());
    }

    /** Queues a command to run in the next tick. */
    public void handleConsoleInput(String command, CommandSourceStack source) {
        consoleInput.add(new ConsoleInput(command, source));
    }

    public void tickServer() {
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        tickCount++;
        for (ConsoleInput input; (input = consoleInput.poll()) != null; ) {
            commands.performPrefixedCommand(input.source(), input.command());
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
