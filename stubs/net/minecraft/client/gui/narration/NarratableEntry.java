// Stand-in for Minecraft 1.21.1's NarratableEntry: what the narrator reads.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
