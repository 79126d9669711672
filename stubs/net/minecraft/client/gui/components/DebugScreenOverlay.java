// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: the F3 screen, one column of 9-pixel lines on each side.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class DebugScreenOverlay {
    public void extractLines(GuiGraphicsExtractor graphics, List<String> lines, boolean left) {
        Font font = Minecraft.getInstance().font;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            graphics.text(font, line, left ? 2 : graphics.guiWidth() - 2 - font.width(line), 2 + i * 9, 0xFFE0E0E0);
        }
    }
}
