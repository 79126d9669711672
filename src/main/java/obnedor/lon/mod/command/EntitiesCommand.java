/*
 * Adds /lon entities, which counts entities in the sender's level by mob category, and /lon
 * entities clear, which removes dropped items. Counting walks the level's entity iterable once and
 * sorts each entity into a hostile, passive or misc bucket. Clear first copies the entities into a
 * list and discards only while walking that copy, so removals never change the collection being
 * iterated. Only clear needs gamemaster permission.
 */
package obnedor.lon.mod.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobCategory;

public class EntitiesCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("lon")
                .then(Commands.literal("entities")
                        .executes(ctx -> {
                            ServerLevel world = ctx.getSource().getLevel();
                            int totalEntities = 0;
                            int hostileMobs = 0;
                            int passiveMobs = 0;
                            int items = 0;
                            
                            // Categories outside MONSTER, CREATURE, AMBIENT and MISC, such as the
                            // water categories, add to the total but to no bucket. The three
                            // buckets can therefore sum to less than the total.
                            for (Entity entity : world.getAllEntities()) {
                                totalEntities++;
                                MobCategory category = entity.getType().getCategory();
                                
                                if (category == MobCategory.MONSTER) {
                                    hostileMobs++;
                                } else if (category == MobCategory.CREATURE || category == MobCategory.AMBIENT) {
                                    passiveMobs++;
                                } else if (category == MobCategory.MISC) {
                                    items++;
                                }
                            }
                            
                            // Effectively final copies are needed because the sendSuccess lambda
                            // cannot capture the counters that the loop mutated.
                            int finalTotal = totalEntities;
                            int finalHostile = hostileMobs;
                            int finalPassive = passiveMobs;
                            int finalItems = items;
                            
                            ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.entities.total", finalTotal, finalHostile, finalPassive, finalItems), false);
                            
                            return 1;
                        })
                        .then(Commands.literal("clear")
                                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .executes(ctx -> {
                                    ServerLevel world = ctx.getSource().getLevel();
                                    int removed = 0;
                                    
                                    // The copy is required because discarding entities while
                                    // iterating the level's live collection would modify it
                                    // mid-walk.
                                    java.util.List<Entity> snapshot = new java.util.ArrayList<>();
                                    for (Entity e : world.getAllEntities()) snapshot.add(e);
                                    for (Entity entity : snapshot) {
                                        // An entity is removed only if it is an ItemEntity and its
                                        // type's string form does not contain "experience".
                                        if (entity instanceof net.minecraft.world.entity.item.ItemEntity &&
                                                !entity.getType().toString().contains("experience")) {
                                            entity.discard();
                                            removed++;
                                        }
                                    }
                                    
                                    int finalRemoved = removed;
                                    ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.entities.clear", finalRemoved), false);
                                    
                                    // Returns 1 even when nothing matched; the message then
                                    // reports 0 removed.
                                    return 1;
                                }))));
    }
}
