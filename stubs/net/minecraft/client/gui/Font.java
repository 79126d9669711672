// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: a font whose glyphs are all 6 pixels wide.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}
