/*
 * Registers /lon mods, which sends the caller a header carrying the number of loaded mods, then
 * one translated line per mod with its id and readable version.
 */
package obnedor.lon.mod.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Collection;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * /lon mods — 列出已加载的模组及其版本
 */
public class ModsCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Brigadier merges this lon literal with the ones the other command classes register, so
        // each of them adds its own child.
        dispatcher.register(Commands.literal("lon")
                .then(Commands.literal("mods")
                        .executes(ctx -> {
                            // Every mod the loader knows, in the loader's own order; the header
                            // receives its count as the first translation argument.
                            Collection<ModContainer> mods = FabricLoader.getInstance().getAllMods();
                            MutableComponent message = Component.translatable("lon.command.mods.header", mods.size());
                            for (ModContainer mod : mods) {
                                ModMetadata metadata = mod.getMetadata();
                                // The newline comes before each entry so the header keeps the
                                // first line; the entry key gets the id and then
                                // getFriendlyString() as its arguments.
                                message.append(Component.literal("\n"))
                                        .append(Component.translatable("lon.command.mods.entry",
                                                metadata.getId(), metadata.getVersion().getFriendlyString()));
                            }

                            // false keeps the reply from being broadcast to other operators as a
                            // command-feedback message.
                            ctx.getSource().sendSuccess(() -> message, false);
                            return 1;
                        })));
    }
}
