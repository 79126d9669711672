// Stand-in for Fabric Loader (net.fabricmc:fabric-loader), which no reachable registry serves.
package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

public interface ModContainer {
    ModMetadata getMetadata();
}
