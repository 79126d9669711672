/*
 * Loads or generates chunks ahead of where each player is looking. Every tenth tick it visits each
 * dimension, and that dimension's players share a budget of two chunks. The scan steps outward
 * along the dominant horizontal axis of the look vector, keeps candidates inside a 120-degree cone
 * and requests those not already loaded.
 */
package obnedor.lon.mod.memory;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;

public class AutoPregenManager {
    public static boolean enabled = true;
    private static final int MAX_CHUNKS_PER_TICK = 2;     // 每次扫描每个维度最多生成 2 个
    private static final int FOV_ANGLE = 120;             // 预生成角度（度）
    private static final int LOOKAHEAD_CHUNKS = 8;        // 前方检测 8 个区块
    private static final int SCAN_INTERVAL = 10;          // 每 10 tick 扫描一次

    private static int tickCounter = 0;

    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (!enabled) return;

            tickCounter++;
            if (tickCounter % SCAN_INTERVAL != 0) return;

            // 遍历所有维度
            for (ServerLevel world : server.getAllLevels()) {
                int generatedThisTick = 0;
                for (ServerPlayer player : world.players()) {
                    // The budget is per dimension, so players earlier in world.players() can use
                    // it up and later ones get nothing that round.
                    if (generatedThisTick >= MAX_CHUNKS_PER_TICK) break;
                    generatedThisTick += scanAndGenerate(player, world, MAX_CHUNKS_PER_TICK - generatedThisTick);
                }
            }
        });
    }

    private static int scanAndGenerate(ServerPlayer player, ServerLevel world, int maxCount) {
        Vec3 look = player.getLookAngle();
        BlockPos playerPos = player.blockPosition();
        // Shifting block coordinates right by 4 divides by 16 with flooring, which gives the right
        // chunk even for negative positions.
        ChunkPos playerChunk = new ChunkPos(playerPos.getX() >> 4, playerPos.getZ() >> 4);

        int generated = 0;

        // 简化的锥形扫描：沿视线方向生成
        for (int dForward = 1; dForward <= LOOKAHEAD_CHUNKS && generated < maxCount; dForward++) {
            // 根据视角计算侧面偏移（简化版：只看主方向）
            for (int dSide = -dForward; dSide <= dForward && generated < maxCount; dSide++) {
                int chunkX = playerChunk.x();
                int chunkZ = playerChunk.z();

                // 根据 look 方向确定主方向
                if (Math.abs(look.x) > Math.abs(look.z)) {
                    chunkX += (look.x > 0) ? dForward : -dForward;
                    chunkZ += dSide;
                } else {
                    chunkZ += (look.z > 0) ? dForward : -dForward;
                    chunkX += dSide;
                }

                // 角度检查
                ChunkPos candidate = new ChunkPos(chunkX, chunkZ);
                if (isInViewCone(player, candidate, FOV_ANGLE) && !isChunkGenerated(world, candidate)) {
                    // getChunk blocks until the chunk is loaded or generated to full status.
                    world.getChunk(candidate.x(), candidate.z()); // 触发生成
                    generated++;
                }
            }
        }
        return generated;
    }

    private static boolean isInViewCone(ServerPlayer player, ChunkPos chunk, int angleDegrees) {
        Vec3 playerPos = player.position();
        Vec3 lookDir = player.getLookAngle();
        // Aims at the chunk's center block; only this vector is flattened to y = 0, so the pitch
        // kept in the look vector lowers the dot product.
        Vec3 toChunk = new Vec3((chunk.x() << 4) + 8 - playerPos.x, 0, (chunk.z() << 4) + 8 - playerPos.z).normalize();
        double dot = lookDir.dot(toChunk);
        double angle = Math.acos(dot) * (180 / Math.PI);
        return angle < angleDegrees / 2.0;
    }

    private static boolean isChunkGenerated(ServerLevel world, ChunkPos pos) {
        // getChunkNow returns only chunks already loaded, so a chunk saved on disk but not loaded
        // counts as missing and gets loaded by the scan.
        return world.getChunkSource().getChunkNow(pos.x(), pos.z()) != null;
    }

    // 外部控制接口
    public static void setEnabled(boolean flag) {
        enabled = flag;
    }
}
