/*
 * Registers "/lon threads", which reports the JVM's available processor count to the command
 * source through a translatable message and returns 1 as the Brigadier success count.
 */
package obnedor.lon.mod.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class ThreadInfoCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("lon")
                .then(Commands.literal("threads").executes(ctx -> {
                    // Read when the command runs, so it reflects the processors available to the
                    // JVM at that moment.
                    int cores = Runtime.getRuntime().availableProcessors();
                    ctx.getSource().sendSuccess(() ->
                        Component.translatable("lon.command.threads", cores), false);
                    return 1;
                }))
        );
    }
}
