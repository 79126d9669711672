/*
 * Switches automatic pre-generation on and off on the shared test server and counts loaded chunks
 * to show that, while on, two chunks are added ahead of where the player faces every ten ticks and
 * none while off.
 */
package obnedor.lon.mod;

import static obnedor.lon.mod.Host.LEVEL;
import static obnedor.lon.mod.Host.PLAYER;
import static obnedor.lon.mod.Host.loadedChunks;
import static obnedor.lon.mod.Host.run;
import static obnedor.lon.mod.Host.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AutoPregenTest {

    @Test
    void loadsTwoChunksAheadEveryTenTicksWhileSwitchedOn() {
        assertTrue(run("lon autopregen").contains("Auto pre-generation: §a开启"));
        // The command's own tick plus these nine make ten, the first interval.
        tick(9);
        assertEquals(3, loadedChunks(), "the player's own chunk and two to the south");
        assertNotNull(LEVEL.getChunkSource().getChunkNow(-1, 1));
        assertNotNull(LEVEL.getChunkSource().getChunkNow(0, 1));

        // A yaw of 90 turns the player west, so the next two chunks are at x -1 rather than to the
        // south.
        PLAYER.setYRot(90);
        tick(10);
        assertEquals(5, loadedChunks());
        assertNotNull(LEVEL.getChunkSource().getChunkNow(-1, -1), "west, not south");
        assertNotNull(LEVEL.getChunkSource().getChunkNow(-1, 0));

        assertTrue(run("lon autopregen off").contains("§cAuto pre-generation off"));
        assertTrue(run("lon autopregen").contains("Auto pre-generation: §c关闭"));
        // Twenty ticks span two intervals, yet the count stays at 5 because the switch is off.
        tick(20);
        assertEquals(5, loadedChunks());
        assertTrue(run("lon autopregen on").contains("§aAuto pre-generation on"));
        tick(10);
        assertEquals(7, loadedChunks());
    }
}
