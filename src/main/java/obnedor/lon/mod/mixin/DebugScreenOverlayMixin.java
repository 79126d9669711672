/*
 * Adds extra text lines under the debug overlay's columns after its own line-drawing step runs. On
 * the left side it draws four fixed translated labels. On the right it draws, right-aligned, the
 * frame rate, the heap-use percentage, the value from TpsCommand.getCurrentTPS and a fixed GC
 * label. Each side starts just below its own list and moves down 9 pixels per line, in opaque
 * white.
 */
package obnedor.lon.mod.mixin;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.network.chat.Component;

import obnedor.lon.mod.command.TpsCommand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DebugScreenOverlay.class)
public class DebugScreenOverlayMixin {
  /**
   * Injecting at TAIL means the original lines are already in the list, so its size gives the
   * first free row.
   */
  @Inject(method = "extractLines(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Ljava/util/List;Z)V",
      at = @At("TAIL"))
  private void addLonDebugLines(GuiGraphicsExtractor guiGraphicsExtractor, List<String> list,
      boolean left, CallbackInfo ci) {
    Minecraft mc = Minecraft.getInstance();
    if (mc == null)
      return;
    Font font = mc.font;
    // A 2-pixel top margin plus 9 pixels per existing line; 10 existing lines put the first added
    // line at y = 92.
    int yStart = 2 + list.size() * 9;
    int color = 0xFFFFFFFF; // White

    if (left) {
      guiGraphicsExtractor.text(font,
          Component.translatable("lon.debug.overlay.title").getString(),
          2, yStart, color);
      yStart += 9;
      guiGraphicsExtractor.text(font,
          Component.translatable("lon.debug.overlay.pregen").getString(),
          2, yStart, color);
      yStart += 9;
      guiGraphicsExtractor.text(font,
          Component.translatable("lon.debug.overlay.tps").getString(), 2,
          yStart, color);
      yStart += 9;
      guiGraphicsExtractor.text(font,
          Component.translatable("lon.debug.overlay.report").getString(),
          2, yStart, color);
    }

    if (!left) {
      String fpsText =
          Component.translatable("lon.debug.overlay.fps", mc.getFps())
              .getString();
      // Right-aligns with a 2-pixel margin; a 427-wide screen and 60-wide text give x = 365.
      guiGraphicsExtractor.text(font, fpsText,
          guiGraphicsExtractor.guiWidth() - 2 - font.width(fpsText), yStart, color);
      yStart += 9;

      // Used heap (total minus free) as a whole percentage of max heap, truncated; 512 MiB used of
      // 2048 MiB gives 25.
      int memPercent = (int) ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) * 100 / Runtime.getRuntime().maxMemory());
      String memoryText = Component
          .translatable("lon.debug.overlay.memory", memPercent).getString();
      guiGraphicsExtractor.text(font, memoryText,
          guiGraphicsExtractor.guiWidth() - 2 - font.width(memoryText), yStart, color);
      yStart += 9;

      String tpsText = Component
          .translatable("lon.debug.overlay.tps_value", TpsCommand.getCurrentTPS()).getString();
      guiGraphicsExtractor.text(font, tpsText,
          guiGraphicsExtractor.guiWidth() - 2 - font.width(tpsText), yStart, color);
      yStart += 9;

      String gcText =
          Component.translatable("lon.debug.overlay.auto_gc").getString();
      guiGraphicsExtractor.text(font, gcText,
          guiGraphicsExtractor.guiWidth() - 2 - font.width(gcText), yStart, color);
    }
  }
}
