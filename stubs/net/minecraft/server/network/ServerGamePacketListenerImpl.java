// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: a player's connection, with no network behind it.
package net.minecraft.server.network;

public class ServerGamePacketListenerImpl extends ServerCommonPacketListenerImpl {
    public ServerGamePacketListenerImpl(int latency) {
        super(latency);
    }
}
