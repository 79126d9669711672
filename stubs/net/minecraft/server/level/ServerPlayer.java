// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: a player on the server, whose messages are printed.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class ServerPlayer extends Entity {
    public final ServerGamePacketListenerImpl connection;
    private final String name;
    private final int permissionLevel;

    public ServerPlayer(ServerLevel level, String name, int latency, int permissionLevel) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.permissionLevel = permissionLevel;
        this.connection = new ServerGamePacketListenerImpl(latency);
    }

    /** What the player's client shows. */
    public void sendSystemMessage(Component message) {
        System.out.println("[" + name + "] " + message.getString());
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(level().getServer(), level(), this, position(), permissionLevel);
    }
}
