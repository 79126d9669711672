/*
 * Ticks the shared server while idle and checks that TPS reads 20.0, that history is empty at
 * first, and that after 1200 more ticks it holds one full-speed minute.
 */
package obnedor.lon.mod;

import static obnedor.lon.mod.Host.run;
import static obnedor.lon.mod.Host.tick;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TpsTest {

    @Test
    void idleServerShowsFullTpsAndKeepsAMinuteRecord() {
        tick(40);
        assertTrue(run("lon tps").contains("[Player] §7TPS: §a20.0"));
        assertTrue(run("lon report").contains("§7TPS: §a20.0"));
        assertTrue(run("lon tps history").contains("No TPS history yet"));
        tick(1200);
        String history = run("lon tps history");
        assertTrue(history.contains("TPS over the last §e1§7 minutes: average §a20.0§7, minimum §a20.0"), history);
    }
}
