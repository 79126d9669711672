/*
 * Adds /lon async entities, which produces the same category counts as /lon entities but tallies
 * them on a parallel stream. The level's entities are first copied into a list on the command
 * thread. That list is then split across worker threads, and AtomicInteger counters make sure
 * concurrent increments from different workers are never lost.
 */
package obnedor.lon.mod.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobCategory;

/**
 * /lon async entities — 多线程并行实体统计
 */
public class EntitiesParallelCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("lon")
                .then(Commands.literal("async")
                .then(Commands.literal("entities")
                        .executes(ctx -> {
                            ServerLevel world = ctx.getSource().getLevel();

                            AtomicInteger totalEntities = new AtomicInteger(0);
                            AtomicInteger hostileMobs = new AtomicInteger(0);
                            AtomicInteger passiveMobs = new AtomicInteger(0);
                            AtomicInteger items = new AtomicInteger(0);

                            // 并行遍历实体
                            List<Entity> snapshot = new ArrayList<>();
                            // The snapshot is built on the calling thread, so the workers read
                            // only this fixed list and never touch the level's live entity
                            // storage.
                            for (Entity e : world.getAllEntities()) snapshot.add(e);

                            // The else-if chain matches the sequential command, so each entity
                            // lands in at most one bucket. Entities in any other category count
                            // only toward the total.
                            snapshot.parallelStream().forEach(entity -> {
                                totalEntities.incrementAndGet();
                                MobCategory category = entity.getType().getCategory();
                                if (category == MobCategory.MONSTER) hostileMobs.incrementAndGet();
                                else if (category == MobCategory.CREATURE || category == MobCategory.AMBIENT) passiveMobs.incrementAndGet();
                                else if (category == MobCategory.MISC) items.incrementAndGet();
                            });

                            // forEach returns only after every worker finishes, so these reads see
                            // the final counts.
                            ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.entities.parallel.total", 
                                    totalEntities.get(), hostileMobs.get(), passiveMobs.get(), items.get()), false);
                            return 1;
                        }))));
    }
}
