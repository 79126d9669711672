/*
 * Its three static methods have empty bodies, so calls change no state.
 */
package obnedor.lon.mod.multithreading;

public class BatchRenderManager {

  public static void beginBatch() {}

  public static void addToBatch(Object renderType, Object source) {}

  public static void endBatch() {}
}
