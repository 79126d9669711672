// Stand-in for Fabric Loader (net.fabricmc:fabric-loader), which no reachable registry serves.
package net.fabricmc.loader.api;

public interface Version {
    String getFriendlyString();
}
