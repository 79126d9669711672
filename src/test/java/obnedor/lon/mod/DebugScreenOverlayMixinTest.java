package obnedor.lon.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import obnedor.lon.mod.mixin.DebugScreenOverlayMixin;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class DebugScreenOverlayMixinTest {
    /**
     * Each text call is kept as "x,y text", so one string checks both position and content.
     */
    private final List<String> drawn = new ArrayList<>();
    private final GuiGraphicsExtractor screen = new GuiGraphicsExtractor(400) {
        @Override
        public void text(Font font, String text, int x, int y, int color) {
            drawn.add(x + "," + y + " " + text);
        }
    };

    private void extractLines(boolean left) throws Exception {
        Method handler = DebugScreenOverlayMixin.class.getDeclaredMethod("addLonDebugLines",
                GuiGraphicsExtractor.class, List.class, boolean.class, CallbackInfo.class);
        handler.setAccessible(true);
        // The null CallbackInfo works only while the handler never uses it; "a" and "b" stand in
        // for two vanilla lines.
        handler.invoke(new DebugScreenOverlayMixin(), screen, List.of("a", "b"), left, null);
    }

    @Test
    void leftSideGetsFourHintLinesBelowTheVanillaOnes() throws Exception {
        extractLines(true);
        // y 20 is 2 + 2 × 9, the first row after the two given lines at 9 pixels a row; x 2 is the
        // left margin.
        assertEquals(List.of("2,20 [Lon] Optimizations active", "2,29 [Lon] /pregen <radius> pre-generates chunks",
                "2,38 [Lon] /lon tps shows the server's TPS", "2,47 [Lon] /lon report shows a full report"), drawn);
    }

    @Test
    void rightSideGetsFpsMemoryTpsAndGcAlignedRight() throws Exception {
        extractLines(false);
        assertEquals(4, drawn.size());
        // Right-aligned with a 2-pixel margin and 6-pixel glyphs: 400 − 2 − 36 = 362. FPS reads 0
        // because getFps stays 0 until runTick has counted a full second.
        assertEquals((400 - 2 - 6 * "FPS: 0".length()) + ",20 FPS: 0", drawn.get(0));
        assertTrue(drawn.get(1).matches("\\d+,29 Memory: \\d+%"), drawn.get(1));
        assertTrue(drawn.get(2).endsWith(",38 TPS: 20.0"), drawn.get(2));
        assertTrue(drawn.get(3).endsWith(",47 Auto GC: on"), drawn.get(3));
    }

    @Test
    void mixinConfigsNameExistingMixins() throws Exception {
        // Class.forName throws for any entry that names no class, failing the test; only each
        // file's client array is read.
        for (String config : new String[] {"lon-mod.mixins.json", "lon-mod.client.mixins.json"}) {
            JsonObject json = JsonParser.parseReader(new InputStreamReader(
                    getClass().getClassLoader().getResourceAsStream(config), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement mixin : json.getAsJsonArray("client")) {
                Class.forName(json.get("package").getAsString() + "." + mixin.getAsString());
            }
        }
    }
}
