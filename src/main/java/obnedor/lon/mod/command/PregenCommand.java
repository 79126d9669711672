/*
 * Pre-generates a square of chunks around the sender, spread across many server ticks. The radius
 * command fills a shared queue with every chunk position in the square and records the level and
 * the command source. The tick handler registered in init then loads up to 10 queued chunks at the
 * end of each server tick and reports progress to that source. It clears the active flag once the
 * queue drains. Stop empties the queue and status reads the shared counters. All state is static,
 * so only one job can run at a time, and init must run once for the queue to be processed at all.
 */
package obnedor.lon.mod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

public class PregenCommand {
    /**
     * 预生成命令
     * 格式: /pregen <半径> | /pregen stop | /pregen status
     */
    private static final Queue<ChunkPos> queue = new ArrayDeque<>();
    private static ServerLevel world = null;
    private static CommandSourceStack source = null;
    private static int totalChunks = 0;
    private static int processedChunks = 0;
    private static boolean active = false;

    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The handler does nothing unless a job is active, a level has been recorded and work
            // remains in the queue.
            if (!active || world == null || queue.isEmpty()) return;

            // 每 tick 处理少量区块，避免卡顿
            int batchSize = 10;
            // With 10 chunks per tick, radius 100 queues 201 × 201 = 40,401 chunks, which takes
            // 4,041 ticks, about 202 seconds at 20 ticks per second.
            for (int i = 0; i < batchSize && !queue.isEmpty(); i++) {
                ChunkPos pos = queue.poll();
                if (pos != null) {
                    // getChunk loads the chunk, or generates it if needed, synchronously on the
                    // server thread. The returned chunk is discarded; only the load or generation
                    // matters.
                    world.getChunk(pos.x(), pos.z());
                    processedChunks++;
                }
            }

            // 每处理 100 个区块发送一次进度
            if (processedChunks % 100 == 0 || queue.isEmpty()) {
                sendFeedback(Component.translatable("lon.command.pregen.progress", processedChunks, totalChunks));
            }

            // On the last batch, the progress and completed messages are both sent in the same
            // tick. The level and source stay recorded until the next job replaces them.
            if (queue.isEmpty()) {
                sendFeedback(Component.translatable("lon.command.pregen.completed", processedChunks));
                active = false;
            }
        });
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> command = Commands.literal("pregen")
                .then(Commands.argument("radius", IntegerArgumentType.integer(1, 1000))
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .executes(ctx -> {
                            // Returns 0 so that a second request fails while a job is running.
                            if (active) {
                                ctx.getSource().sendFailure(Component.translatable("lon.command.pregen.already_running"));
                                return 0;
                            }

                            int radius = IntegerArgumentType.getInteger(ctx, "radius");
                            // Shifting right by 4 divides block coordinates by 16, rounding toward
                            // negative infinity, e.g. block x -1 maps to chunk -1 and block 17 to
                            // chunk 1.
                            BlockPos playerPos = BlockPos.containing(ctx.getSource().getPosition());
                            ChunkPos center = new ChunkPos(playerPos.getX() >> 4, playerPos.getZ() >> 4);

                            queue.clear();
                            // X is the outer loop, so positions are queued and processed one
                            // column of constant x at a time.
                            for (int x = center.x() - radius; x <= center.x() + radius; x++) {
                                for (int z = center.z() - radius; z <= center.z() + radius; z++) {
                                    queue.add(new ChunkPos(x, z));
                                }
                            }

                            // The level and source are stored here because the tick handler has no
                            // command context of its own from which to learn where to load chunks
                            // or whom to notify.
                            world = ctx.getSource().getLevel();
                            source = ctx.getSource();
                            totalChunks = queue.size();
                            processedChunks = 0;
                            active = true;

                            ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.pregen.started", totalChunks), false);
                            return 1;
                        }))
                .then(Commands.literal("stop")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .executes(ctx -> {
                            // Stopping leaves processedChunks and totalChunks untouched; the next
                            // radius command resets them.
                            if (active) {
                                queue.clear();
                                active = false;
                                ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.pregen.stopped"), false);
                            } else {
                                ctx.getSource().sendFailure(Component.translatable("lon.command.pregen.no_active"));
                            }
                            return 1;
                        }))
                .then(Commands.literal("status")
                        .executes(ctx -> {
                            if (active) {
                                ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.pregen.progress", processedChunks, totalChunks), false);
                            } else {
                                ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.pregen.no_active"), false);
                            }
                            return 1;
                        }));

        dispatcher.register(command);
    }

    /**
     * Feedback goes to the source that started the job. Before any job has run, source is null and
     * nothing is sent.
     */
    private static void sendFeedback(Component message) {
        if (source != null) {
            source.sendSuccess(() -> message, false);
        }
    }
}
