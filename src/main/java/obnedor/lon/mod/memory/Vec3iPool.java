/*
 * A pool of mutable integer triples backed by a ConcurrentLinkedQueue: borrow takes a queued
 * instance or makes a new one, and release queues it again. Fields keep their old values, so call
 * set after borrowing.
 */
package obnedor.lon.mod.memory;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 极简 Vec3i 对象池（仅用于频繁使用的坐标计算场景）
 */
public class Vec3iPool implements ObjectPool<Vec3iPool.Vec3i> {
    private final Queue<Vec3i> pool = new ConcurrentLinkedQueue<>();

    public static class Vec3i {
        public int x, y, z;
        private Vec3i() {}

        public void set(int x, int y, int z) {
            this.x = x; this.y = y; this.z = z;
        }
    }

    @Override
    public Vec3i borrow() {
        Vec3i v = pool.poll();
        if (v == null) v = new Vec3i();
        return v;
    }

    @Override
    public void release(Vec3i v) {
        pool.offer(v);
    }
}
