/*
 * Prints every chunk coordinate in a half-open rectangle, using a shared ForkJoinPool and
 * recursive quadrant splitting.
 */
package obnedor.lon.mod.multithreading;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.RecursiveAction;

public class ParallelChunkLoader {
  private static final ForkJoinPool POOL = new ForkJoinPool();

  private static class ChunkTask extends RecursiveAction {
    private final int startX, endX, startZ, endZ;

    public ChunkTask(int startX, int endX, int startZ, int endZ) {
      this.startX = startX;
      this.endX = endX;
      this.startZ = startZ;
      this.endZ = endZ;
    }

    @Override
    protected void compute() {
      // If either side is under 16, the task prints every coordinate itself. An empty or reversed
      // range prints nothing.
      if (endX - startX < 16 || endZ - startZ < 16) {
        // Small enough: process directly instead of splitting further
        for (int x = startX; x < endX; x++) {
          for (int z = startZ; z < endZ; z++) {
            System.out.println("Processing chunk at " + x + ", " + z);
          }
        }
      } else {
        // The midpoints form boundaries that are exclusive on one side and inclusive on the other,
        // so the four quadrants cover each coordinate exactly once.
        int midX = (startX + endX) / 2;
        int midZ = (startZ + endZ) / 2;
        invokeAll(new ChunkTask(startX, midX, startZ, midZ), new ChunkTask(midX, endX, startZ, midZ),
            new ChunkTask(startX, midX, midZ, endZ), new ChunkTask(midX, endX, midZ, endZ));
      }
    }
  }

  public static void loadRegionAsync(int fromX, int toX, int fromZ, int toZ) {
    // invoke waits, so this returns only after every coordinate has been printed.
    POOL.invoke(new ChunkTask(fromX, toX, fromZ, toZ));
  }
}
