/*
 * Adds /lon report, which sends one multi-line message. It combines TPS from TpsCommand, heap
 * usage, and the entity and loaded-chunk counts for the sender's level, and colors the TPS and
 * memory lines by threshold.
 */
package obnedor.lon.mod.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class ReportCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("lon")
                .then(Commands.literal("report")
                        .executes(ctx -> {
                            ServerLevel world = ctx.getSource().getLevel();

                            // 内存信息
                            Runtime rt = Runtime.getRuntime();
                            long usedMemory = (rt.totalMemory() - rt.freeMemory()) / 1024 / 1024;
                            long maxMemory = rt.maxMemory() / 1024 / 1024;
                            // The percentage is computed from raw bytes with a long multiply
                            // before dividing, so the MiB truncation does not skew it and the
                            // product cannot overflow. For example, 3 GiB used of a 4 GiB max
                            // gives 75.
                            int memoryPercent = (int) ((rt.totalMemory() - rt.freeMemory()) * 100L / rt.maxMemory());

                            // 实体统计
                            int entityCount = 0;
                            // The loop only counts entities; the loop variable is never read.
                            for (Entity entity : world.getAllEntities()) {
                                entityCount++;
                            }

                            // 区块统计
                            int loadedChunks = world.getChunkSource().getLoadedChunksCount();

                            // TPS
                            double tps = TpsCommand.getCurrentTPS();

                            // 生成报告
                            int finalEntityCount = entityCount;

                            // TPS of 19 or more is green, 15 up to 19 is yellow, and anything
                            // lower is red, e.g. 17.3 is yellow. Memory below 60% is green, 60 to
                            // 79 is yellow, and 80 or more is red.
                            String tpsColor = tps >= 19 ? "§a" : tps >= 15 ? "§e" : "§c";
                            String memColor = memoryPercent < 60 ? "§a" : memoryPercent < 80 ? "§e" : "§c";

                            // Each section is its own translatable component joined by literal
                            // newlines, so translations set the wording of each line but not the
                            // line breaks. TPS gets its color prefixed into the argument string,
                            // while the memory color is passed as a separate argument.
                            ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.report.header")
                                            .append(Component.literal("\n"))
                                            .append(Component.translatable("lon.command.report.tps", tpsColor + String.format("%.1f", tps)))
                                            .append(Component.literal("\n"))
                                            .append(Component.translatable("lon.command.report.memory", memColor, usedMemory, maxMemory, memoryPercent))
                                            .append(Component.literal("\n"))
                                            .append(Component.translatable("lon.command.report.entities", finalEntityCount))
                                            .append(Component.literal("\n"))
                                            .append(Component.translatable("lon.command.report.chunks", loadedChunks)),
                                    false);

                            return 1;
                        })));
    }
}
