// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: what every connection has, its latency among it.
package net.minecraft.server.network;

public class ServerCommonPacketListenerImpl {
    private final int latency;

    public ServerCommonPacketListenerImpl(int latency) {
        this.latency = latency;
    }

    public int latency() {
        return latency;
    }
}
