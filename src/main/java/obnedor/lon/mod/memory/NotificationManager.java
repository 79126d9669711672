/*
 * Watches heap use at the end of every server tick once init has run; the callback and the two
 * setters share only the static enabled flag, while lastWarnTick carries the cooldown from one
 * tick to the next.
 */
package obnedor.lon.mod.memory;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * 内存占用达到 80% 时提醒所有玩家，冷却 1 分钟
 */
public class NotificationManager {
    private static final int WARN_PERCENT = 80;
    private static final int COOLDOWN_TICKS = 20 * 60; // 1 分钟冷却
    private static boolean enabled = true;
    private static long lastWarnTick = 0;

    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (!enabled || server.getPlayerList().getPlayerCount() == 0) return;

            long currentTick = server.getTickCount();
            // With lastWarnTick at its start value 0, ticks 0 to 1199 return here, so no warning
            // can come in the server's first 1200 ticks; a count below lastWarnTick skips the
            // cooldown.
            if (currentTick >= lastWarnTick && currentTick - lastWarnTick < COOLDOWN_TICKS) return;

            Runtime rt = Runtime.getRuntime();
            // Integer division truncates: 819 MB used of 1024 MB max gives 79, one short of the
            // threshold.
            int memoryPercent = (int) ((rt.totalMemory() - rt.freeMemory()) * 100L / rt.maxMemory());

            if (memoryPercent >= WARN_PERCENT) {
                Component message = Component.translatable("lon.command.notify.warning", memoryPercent);
                for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                    player.sendSystemMessage(message);
                }
                lastWarnTick = currentTick;
            }
        });
    }

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
