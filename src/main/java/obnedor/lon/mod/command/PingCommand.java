/*
 * Adds /lon ping, which tells a player their connection latency in milliseconds, colored by
 * threshold. Senders that are not players get a failure message.
 */
package obnedor.lon.mod.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PingCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("lon")
                .then(Commands.literal("ping")
                        .executes(ctx -> {
                            if (ctx.getSource().getEntity() instanceof ServerPlayer player) {
                                int ping = getPlayerLatency(player);
                                // The color is green below 50 ms, yellow from 50 to 99, and red
                                // from 100 up; e.g. 72 gives yellow.
                                String color = ping < 50 ? "§a" : ping < 100 ? "§e" : "§c";

                                // A negative value can only come from the catch in
                                // getPlayerLatency, and it selects the failure text instead.
                                if (ping >= 0) {
                                    ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.ping.result", color + String.format("%dms", ping)), false);
                                } else {
                                    ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.ping.fail"), false);
                                }
                            } else {
                                ctx.getSource().sendFailure(Component.translatable("lon.command.ping.player_only"));
                            }
                            // Returns 1 on every path, including when the sender is not a player.
                            return 1;
                        })));
    }

    /**
     * 获取玩家的连接延迟
     */
    private static int getPlayerLatency(ServerPlayer player) {
        // Any exception while reading the latency becomes -1, which the caller treats as failure.
        try {
            return player.connection.latency();
        } catch (Exception e) {
            return -1;
        }
    }
}
