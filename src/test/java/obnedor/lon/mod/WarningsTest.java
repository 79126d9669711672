/*
 * Pushes the shared server to its entity and memory warning thresholds and checks, from the
 * captured output, which warnings reach the player.
 */
package obnedor.lon.mod;

import static obnedor.lon.mod.Host.LEVEL;
import static obnedor.lon.mod.Host.run;
import static obnedor.lon.mod.Host.tick;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.junit.jupiter.api.Test;

class WarningsTest {

    @Test
    void entityWarningReachesPlayersAtFiveHundred() {
        // From the 13 entities already present, this adds 486 zombies for 499, one short of the
        // threshold.
        for (int i = 13; i < 499; i++) LEVEL.addFreshEntity(new Entity(EntityType.ZOMBIE, LEVEL));
        // A full 1200 ticks at 499 stay silent.
        assertFalse(tick(1200).contains("Entity Warning"));
        // The 500th entity triggers the warning on the very next tick.
        LEVEL.addFreshEntity(new Entity(EntityType.ZOMBIE, LEVEL));
        String warning = tick(1);
        assertTrue(warning.contains("[Player] §c⚠ §6Entity Warning §c⚠\n§7Total: §e500"), warning);
    }

    @Test
    void memoryWarningFollowsTheNotifySwitch() {
        Runtime rt = Runtime.getRuntime();
        List<byte[]> held = new ArrayList<>();
        for (int round = 0; round < 2; round++) { // the second round, after a GC, counts live memory only
            System.gc();
            while ((rt.totalMemory() - rt.freeMemory()) * 100L / rt.maxMemory() < 82) held.add(new byte[8 * 1024]);
        }

        assertTrue(run("lon notify off").contains("§cMemory notifications off"));
        assertTrue(run("lon notify").contains("Memory notifications: §c关闭"));
        // 1200 ticks cover the whole warning cooldown, so the silence comes from the switch, not
        // from a pending cooldown.
        assertFalse(tick(1200).contains("Memory Warning"));
        String warning = run("lon notify on") + tick(1);
        assertTrue(warning.contains("§aMemory notifications on"), warning);
        // Only the leading 8 is matched, as the exact percentage depends on where the fill loop
        // stopped.
        assertTrue(warning.contains("[Player] §c⚠ §6Memory Warning §c⚠ §7Heap use at §c8"), warning);
        assertTrue(warning.contains("/lon memory gc"), warning);
        assertTrue(run("lon notify").contains("Memory notifications: §a开启"));
        // Dropping the arrays returns the heap to later tests.
        held.clear();
    }
}
