// Stand-in for Fabric Loader (net.fabricmc:fabric-loader), which no reachable registry serves.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public interface ModMetadata {
    String getId();

    String getName();

    Version getVersion();
}
