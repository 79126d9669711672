/*
 * Registers /lon help, which replies only to the caller with a translated header followed by one
 * translated line for each entry of LINES.
 */
package obnedor.lon.mod.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * /lon help — 列出本模组的全部命令
 */
public class HelpCommand {
    /**
     * Suffixes of the keys lon.command.help.<entry>, shown in this order; a new command needs an
     * entry here and a matching key in the language files, or the raw key is shown.
     */
    private static final String[] LINES = {
            "pregen", "pregen.stop", "pregen.status", "memory", "tps", "entities", "async_entities", "chunks",
            "report", "threads", "mods", "ping", "notify", "autopregen", "help"
    };

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Brigadier merges this lon literal with those other command classes register, so help
        // becomes one more child of /lon.
        dispatcher.register(Commands.literal("lon")
                .then(Commands.literal("help")
                        .executes(ctx -> {
                            MutableComponent message = Component.translatable("lon.command.help.header");
                            for (String line : LINES) {
                                message.append(Component.literal("\n"))
                                        .append(Component.translatable("lon.command.help." + line));
                            }

                            ctx.getSource().sendSuccess(() -> message, false);
                            // Returns 1 as the command's result, its count of successes.
                            return 1;
                        })));
    }
}
