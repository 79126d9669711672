/*
 * Adds /lon chunks, which reports how many chunks are loaded in the sender's current level. It has
 * no permission check.
 */
package obnedor.lon.mod.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public class ChunksCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("lon")
                .then(Commands.literal("chunks")
                        .executes(ctx -> {
                            ServerLevel world = ctx.getSource().getLevel();
                            // Counts only the sender's own level, not every dimension; a sender in
                            // the Nether sees the Nether's count.
                            int loaded = world.getChunkSource().getLoadedChunksCount();
                            
                            ctx.getSource().sendSuccess(() -> Component.literal(
                                    "§a已加载区块: §e" + loaded), false);
                            
                            return 1;
                        })));
    }
}
