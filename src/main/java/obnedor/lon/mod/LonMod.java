/*
 * Starts the mod's server-side services and registers its chat commands. onInitialize first calls
 * the init method of each service and of the pregen and TPS commands, then adds one registration
 * callback that attaches every command tree to the dispatcher. Most command classes and the two
 * private helpers below each register their own literal "lon" root. Brigadier merges nodes that
 * share a literal, so all their subcommands end up under a single /lon node. Only PregenCommand
 * uses a separate root, /pregen.
 */
package obnedor.lon.mod;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import obnedor.lon.mod.command.ChunksCommand;
import obnedor.lon.mod.command.EntitiesCommand;
import obnedor.lon.mod.command.EntitiesParallelCommand;
import obnedor.lon.mod.command.HelpCommand;
import obnedor.lon.mod.command.MemoryCommand;
import obnedor.lon.mod.command.ModsCommand;
import obnedor.lon.mod.command.PingCommand;
import obnedor.lon.mod.command.PregenCommand;
import obnedor.lon.mod.command.ReportCommand;
import obnedor.lon.mod.command.ThreadInfoCommand;
import obnedor.lon.mod.command.TpsCommand;
import obnedor.lon.mod.memory.AutoPregenManager;
import obnedor.lon.mod.memory.EntityAutoWarner;
import obnedor.lon.mod.memory.MemoryOptimizer;
import obnedor.lon.mod.memory.NotificationManager;
import obnedor.lon.mod.memory.StringDeduplicator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LonMod implements ModInitializer {
    public static final String MOD_ID = "lon-mod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // The init calls run once at load, before the callback below is added. The callback itself
        // runs later, each time the game builds a command dispatcher, so command registration can
        // happen more than once while init happens only once.
        PregenCommand.init();
        TpsCommand.init();
        MemoryOptimizer.init();
        EntityAutoWarner.init();
        StringDeduplicator.init();
        AutoPregenManager.init();
        NotificationManager.init();

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            PregenCommand.register(dispatcher);
            MemoryCommand.register(dispatcher);
            TpsCommand.register(dispatcher);
            EntitiesCommand.register(dispatcher);
            ChunksCommand.register(dispatcher);
            HelpCommand.register(dispatcher);
            ReportCommand.register(dispatcher);
            ThreadInfoCommand.register(dispatcher);
            EntitiesParallelCommand.register(dispatcher);
            ModsCommand.register(dispatcher);
            PingCommand.register(dispatcher);
            registerNotifyCommand(dispatcher);
            registerAutoPregenCommand(dispatcher);
        });

        LOGGER.info("[Lon] All optimizations loaded for 26.2. Auto pregen is ON.");
    }

    /**
     * Builds /lon notify. The on and off branches need gamemaster permission and set
     * NotificationManager's flag. Bare /lon notify has no permission requirement and only reports
     * the current state. Every branch returns 1 to signal success.
     */
    private static void registerNotifyCommand(com.mojang.brigadier.CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("lon")
                .then(Commands.literal("notify")
                        .then(Commands.literal("on").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(ctx -> {
                            NotificationManager.setEnabled(true);
                            ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.notify.enabled"), false);
                            return 1;
                        }))
                        .then(Commands.literal("off").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(ctx -> {
                            NotificationManager.setEnabled(false);
                            ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.notify.disabled"), false);
                            return 1;
                        }))
                        .executes(ctx -> {
                            // The status is passed into the translation as a ready-made colored
                            // word, green for on and red for off, rather than as a boolean.
                            String status = NotificationManager.isEnabled() ? "§a开启" : "§c关闭";
                            ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.notify.status", status), false);
                            return 1;
                        })));
    }

    /**
     * Same shape as the notify command, but it toggles AutoPregenManager. The status branch reads
     * its enabled field directly instead of going through a getter.
     */
    private static void registerAutoPregenCommand(com.mojang.brigadier.CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("lon")
                .then(Commands.literal("autopregen")
                        .then(Commands.literal("on").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(ctx -> {
                            AutoPregenManager.setEnabled(true);
                            ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.autopregen.enabled"), false);
                            return 1;
                        }))
                        .then(Commands.literal("off").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(ctx -> {
                            AutoPregenManager.setEnabled(false);
                            ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.autopregen.disabled"), false);
                            return 1;
                        }))
                        .executes(ctx -> {
                            String status = AutoPregenManager.enabled ? "§a开启" : "§c关闭";
                            ctx.getSource().sendSuccess(() -> Component.translatable("lon.command.autopregen.status", status), false);
                            return 1;
                        })));
    }
}
