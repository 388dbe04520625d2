// Stand-in for Minecraft 1.21.1's CommandBuildContext: handed to command registration, unused by the mod.
package net.minecraft.commands;

public interface CommandBuildContext {
}
