/*
 * Requests a full GC from the tick hook when heap use reaches 75% of the maximum, and offers
 * triggerManualGc for an on-demand run; both measure heap in use before and after, and log the
 * difference in whole megabytes.
 */
package obnedor.lon.mod.memory;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

import obnedor.lon.mod.LonMod;

/**
 * 轻量内存管理：高占用时触发 System.gc()，触发后冷却 1 分钟
 */
public class MemoryOptimizer {
    private static final long AUTO_GC_COOLDOWN_TICKS = 20 * 60; // 1 分钟
    private static long lastAutoGcTick = 0;

    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Only a triggered GC sets lastAutoGcTick, so while usage stays below 75% the heap is
            // sampled on every tick.
            if (server.getTickCount() >= lastAutoGcTick && server.getTickCount() - lastAutoGcTick < AUTO_GC_COOLDOWN_TICKS) {
                return;
            }

            Runtime rt = Runtime.getRuntime();
            long used = rt.totalMemory() - rt.freeMemory();
            long max = rt.maxMemory();

            // E.g. 3 GiB used of a 4 GiB maximum gives 75.0 and triggers a GC.
            double usagePercent = (double) used / max * 100.0;
            if (usagePercent >= 75.0) {
                System.gc();
                long after = rt.totalMemory() - rt.freeMemory();
                long freed = used - after;

                lastAutoGcTick = server.getTickCount();

                // Integer division truncates, so less than 1 MB freed is logged as 0.
                if (freed > 0) {
                    LonMod.LOGGER.info("[Lon] Auto GC triggered (memory usage {}%). Freed {}MB.",
                            String.format("%.1f", usagePercent), freed / (1024 * 1024));
                }
            }
        });
    }

    /** 手动触发 GC 并记录释放的内存 */
    public static void triggerManualGc(MinecraftServer server) {
        Runtime rt = Runtime.getRuntime();
        long before = rt.totalMemory() - rt.freeMemory();
        System.gc();
        long after = rt.totalMemory() - rt.freeMemory();
        long freed = before - after;

        LonMod.LOGGER.info("[Lon] Manual GC freed {}MB.", freed / (1024 * 1024));
    }
}
