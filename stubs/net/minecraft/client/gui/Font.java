// Stand-in for Minecraft 1.21.1's Font: what text is drawn with.
package net.minecraft.client.gui;

public class Font {
}
