// Stand-in for Minecraft 26.2 (Mojang names), which no reachable registry serves: only the type the command callback names.
package net.minecraft.commands;

public interface CommandBuildContext {
}
