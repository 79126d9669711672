/*
 * Sends a chat warning to every online player when the entity count across all dimensions reaches
 * 500, then waits 1200 ticks before it can warn again.
 */
package obnedor.lon.mod.memory;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityAutoWarner {
    private static final int WARN_THRESHOLD = 500;
    private static final int COOLDOWN_TICKS = 20 * 60; // 1 分钟冷却
    /**
     * Starting at 0, so the first check happens at tick 1200.
     */
    private static long lastWarnTick = 0;

    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // 只有当有玩家时才检测
            if (server.getPlayerList().getPlayerCount() == 0) return;

            long currentTick = server.getTickCount();
            // The cooldown starts only after a warning, so below the threshold all entities are
            // counted again each tick; the >= test lets a tick count lower than lastWarnTick
            // through.
            if (currentTick >= lastWarnTick && currentTick - lastWarnTick < COOLDOWN_TICKS) return;

            int total = 0;
            for (ServerLevel world : server.getAllLevels()) {
                for (Entity entity : world.getAllEntities()) {
                    total++;
                    // 不拆分类型，getAllEntities() 已经包含所有实体
                }
            }

            if (total >= WARN_THRESHOLD) {
                Component message = Component.literal(
                        "§c⚠ §6Entity Warning §c⚠\n" +
                        "§7Total: §e" + total + "\n" +
                        "§7Use §e/lon entities clear §7to clean up drops (excluding XP orbs)"
                );

                for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                    player.sendSystemMessage(message);
                }
                // E.g. a warning at tick 5000 holds off further checks until tick 6200.
                lastWarnTick = currentTick;
            }
        });
    }
}
