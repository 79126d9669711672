// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: the client, with no window: runTick counts frames for getFps.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public LocalPlayer player;
    private int fps;
    private int frames;
    private long secondStart = System.nanoTime();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public int getFps() {
        return fps;
    }

    /** One frame; tickOnly is true when the game only ticks and draws nothing. */
    public void runTick(boolean tickOnly) {
        frames++;
        if (System.nanoTime() - secondStart >= 1_000_000_000L) {
            fps = frames;
            frames = 0;
            secondStart = System.nanoTime();
        }
    }
}
