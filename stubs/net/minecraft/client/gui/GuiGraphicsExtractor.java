// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: a screen that draws nothing.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
    private final int guiWidth;

    public GuiGraphicsExtractor(int guiWidth) {
        this.guiWidth = guiWidth;
    }

    public int guiWidth() {
        return guiWidth;
    }

    public void text(Font font, String text, int x, int y, int color) {
    }
}
