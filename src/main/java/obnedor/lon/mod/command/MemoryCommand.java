/*
 * Adds /lon memory, which reports JVM heap figures in MiB, and /lon memory gc, which calls
 * MemoryOptimizer and reports the change. Every figure is divided by 1024 twice using integer
 * division, so it is truncated: 1,572,863 bytes shows as 1.
 */
package obnedor.lon.mod.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import obnedor.lon.mod.memory.MemoryOptimizer;

public class MemoryCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("lon")
                .then(Commands.literal("memory")
                        .executes(ctx -> {
                            Runtime rt = Runtime.getRuntime();
                            // Used is the allocated heap minus the free space within it. Total is
                            // the currently allocated heap, and max is the ceiling the heap may
                            // grow to.
                            long used = (rt.totalMemory() - rt.freeMemory()) / 1024 / 1024;
                            long total = rt.totalMemory() / 1024 / 1024;
                            long max = rt.maxMemory() / 1024 / 1024;

                            ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.memory.usage", used, total, max), false);
                            return 1;
                        })
                        .then(Commands.literal("gc")
                                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .executes(ctx -> {
                                    Runtime rt = Runtime.getRuntime();
                                    // Before and after are sampled around the call on the same
                                    // thread. If the heap grew meanwhile, freed can be zero or
                                    // negative, e.g. before 812 and after 820 gives -8.
                                    long before = (rt.totalMemory() - rt.freeMemory()) / 1024 / 1024;

                                    MemoryOptimizer.triggerManualGc(ctx.getSource().getServer());

                                    long after = (rt.totalMemory() - rt.freeMemory()) / 1024 / 1024;
                                    long freed = before - after;

                                    ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.memory.gc", freed, after), false);
                                    return 1;
                                }))));
    }
}
