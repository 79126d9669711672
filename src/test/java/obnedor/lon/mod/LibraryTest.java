/*
 * Checks three helpers without the server: the string deduplicator hands back the first instance
 * it saw, the vector pool gives a released object to the next borrow, and the region loader prints
 * one distinct line per chunk.
 */
package obnedor.lon.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import obnedor.lon.mod.memory.StringDeduplicator;
import obnedor.lon.mod.memory.Vec3iPool;
import obnedor.lon.mod.multithreading.ParallelChunkLoader;

import org.junit.jupiter.api.Test;

class LibraryTest {

    @Test
    void deduplicatorHandsBackTheFirstInstance() {
        // new String forces separate objects, so assertSame can tell the instances apart.
        String first = new String("minecraft:zombie");
        assertSame(first, StringDeduplicator.deduplicate(first));
        assertSame(first, StringDeduplicator.deduplicate(new String("minecraft:zombie")));
    }

    @Test
    void poolReusesWhatWasReleased() {
        Vec3iPool pool = new Vec3iPool();
        Vec3iPool.Vec3i v = pool.borrow();
        pool.release(v);
        assertSame(v, pool.borrow());
    }

    @Test
    void regionLoaderVisitsEveryChunkOnceWhenItSplits() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            // Standard output is swapped for a buffer around the call, and the finally block
            // restores it even if the call throws.
            ParallelChunkLoader.loadRegionAsync(-20, 20, 0, 33);
        } finally {
            System.setOut(out);
        }
        List<String> lines = printed.toString(StandardCharsets.UTF_8).lines().collect(Collectors.toList());
        // 40 × 33 = 1320 lines: 20 − (−20) by 33 − 0, one per chunk.
        assertEquals(40 * 33, lines.size());
        // An equal set size means no chunk was printed twice.
        assertEquals(40 * 33, new HashSet<>(lines).size());
    }
}
