/*
 * Client entry point; its initializer is empty, so the client registers nothing at load.
 */
package obnedor.lon.mod.client;

import net.fabricmc.api.ClientModInitializer;

public class LonModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
