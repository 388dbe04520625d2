// Stand-in for Minecraft 1.21.1's GuiGraphics: prints what it is asked to draw, one line each.
package net.minecraft.client.gui;

import java.io.PrintStream;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PrintStream out;

    public GuiGraphics(PrintStream out) {
        this.out = out;
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        out.println("text " + text + " centred at " + x + "," + y);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        out.println("text " + text + " at " + x + "," + y);
        // Returns the start x; Minecraft returns the x just past the drawn text.
        return x;
    }

    public void renderItem(ItemStack stack, int x, int y) {
        out.println("item " + stack.getItem() + " at " + x + "," + y);
    }

    public void renderButton(Component message, int x, int y, int width, int height, boolean active) {
        out.println("button " + message + " at " + x + "," + y + " " + width + "x" + height + (active ? "" : " inactive"));
    }

    public void renderTooltip(Component text, int x, int y) {
        out.println("tooltip " + text + " at " + x + "," + y);
    }
}
