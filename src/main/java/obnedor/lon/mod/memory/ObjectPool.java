/*
 * Contract for reusing instances: borrow hands one out, release returns it.
 */
package obnedor.lon.mod.memory;

public interface ObjectPool<T> {
    T borrow();
    void release(T obj);
}
