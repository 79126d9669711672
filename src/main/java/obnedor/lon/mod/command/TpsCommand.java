/*
 * Estimates server TPS from how long each tick's own work takes, and shows it through "/lon tps"
 * and "/lon tps history". init must run before any readings exist: its start hook stamps the tick
 * start, and its end hook stores the duration in a 20-slot ring and adds it to a running
 * per-minute sum. Every 1200 ticks the minute's average becomes one TPS value in a 5-slot history
 * ring. The command handlers read these static arrays and color the numbers green, yellow or red.
 */
package obnedor.lon.mod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Arrays;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * TPS 显示：当前 TPS（最近 20 tick）与分钟级历史记录
 */
public class TpsCommand {
    private static final int SAMPLE_SIZE = 20;
    /**
     * Ring of the last 20 tick durations in nanoseconds; slots still at 0 count as unfilled in
     * getCurrentTPS.
     */
    private static final long[] TICK_TIMES = new long[SAMPLE_SIZE];
    private static int index = 0;
    private static long tickStart = 0;

    // 增量 TPS 历史（每分钟记录一个平均值）
    private static final int HISTORY_SIZE = 5;           // 保留5分钟历史
    private static final double[] history = new double[HISTORY_SIZE];
    /**
     * Counts every minute ever recorded, not only the slots in use; modulo HISTORY_SIZE gives the
     * slot, and getRecentHistory uses it to find the newest entry.
     */
    private static int historyIndex = 0;
    private static long tickCounter = 0;
    private static long lastMinuteTick = 0;
    private static double currentMinuteSum = 0;
    private static int currentMinuteCount = 0;

    private static boolean initialized = false;

    public static void init() {
        // Stops the tick hooks from being registered twice, which would count each tick twice.
        if (initialized) return;
        initialized = true;

        ServerTickEvents.START_SERVER_TICK.register(server -> tickStart = System.nanoTime());
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            long now = System.nanoTime();
            long duration = now - tickStart;
            TICK_TIMES[index] = duration;
            index = (index + 1) % SAMPLE_SIZE;

            currentMinuteSum += duration;
            currentMinuteCount++;
            tickCounter++;

            // 每分钟（1200 tick）更新一次历史记录
            if (tickCounter - lastMinuteTick >= 1200) {
                double avgNanos = currentMinuteSum / currentMinuteCount;
                double avgMillis = avgNanos / 1_000_000.0;
                // Converts the mean duration to TPS capped at 20; e.g. a 40 ms average gives 25,
                // shown as 20, while 80 ms gives 12.5.
                double minuteTps = (avgMillis <= 0) ? 20.0 : Math.min(20.0, 1000.0 / avgMillis);
                history[historyIndex % HISTORY_SIZE] = minuteTps;
                historyIndex++;
                lastMinuteTick = tickCounter;
                currentMinuteSum = 0;
                currentMinuteCount = 0;
            }
        });
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> base = Commands.literal("lon");

        base.then(Commands.literal("tps")

            // /lon tps —— 显示当前 TPS
            .executes(ctx -> {
                double tps = getCurrentTPS();
                // Section-sign formatting codes: green at 19 or above, yellow from 15, red below.
                String color = tps >= 19 ? "§a" : (tps >= 15 ? "§e" : "§c");
                ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.tps.value", color + String.format("%.1f", tps)), false);
                return 1;
            })

            // /lon tps history —— 显示最近5分钟历史的均值与最低值
            .then(Commands.literal("history")
                .executes(ctx -> {
                    double[] recent = getRecentHistory();
                    // Unfilled history slots are 0 and recorded values are always positive, so
                    // filtering on v > 0 keeps exactly the recorded minutes.
                    int count = (int) Arrays.stream(recent).filter(v -> v > 0).count();
                    if (count == 0) {
                        ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.tps.history.empty"), false);
                        return 1;
                    }
                    double avg = Arrays.stream(recent).filter(v -> v > 0).average().orElse(0);
                    double min = Arrays.stream(recent).filter(v -> v > 0).min().orElse(0);
                    String colorAvg = avg >= 19 ? "§a" : (avg >= 15 ? "§e" : "§c");
                    String colorMin = min >= 19 ? "§a" : (min >= 15 ? "§e" : "§c");
                    ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.tps.history",
                        count,
                        colorAvg + String.format("%.1f", avg),
                        colorMin + String.format("%.1f", min)
                    ), false);
                    return 1;
                })
            )
        );

        dispatcher.register(base);
    }

    /** 获取当前 TPS */
    public static double getCurrentTPS() {
        long sum = 0;
        int count = 0;
        for (long time : TICK_TIMES) {
            if (time > 0) { sum += time; count++; }
        }
        // Before any tick has been measured, reports the full 20.
        if (count == 0) return 20.0;
        double avgNanos = (double) sum / count;
        double avgMillis = avgNanos / 1_000_000.0;
        if (avgMillis <= 0) return 20.0;
        double tps = 1000.0 / avgMillis;
        return Math.min(20.0, tps);
    }

    /** 获取最近 HISTORY_SIZE 分钟的历史记录（未填的补0） */
    private static double[] getRecentHistory() {
        double[] result = new double[HISTORY_SIZE];
        int filled = Math.min(historyIndex, HISTORY_SIZE);
        for (int i = 0; i < filled; i++) {
            // Walks backward from the newest entry; e.g. with historyIndex 7, i = 0..4 reads slots
            // 1, 0, 4, 3, 2.
            result[i] = history[(historyIndex - 1 - i) % HISTORY_SIZE];
        }
        return result;
    }
}
