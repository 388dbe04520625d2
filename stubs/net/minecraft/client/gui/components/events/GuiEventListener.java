// Stand-in for Minecraft 1.21.1's GuiEventListener: what takes clicks.
package net.minecraft.client.gui.components.events;

import java.util.List;

public interface GuiEventListener {
    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    static boolean clickFirst(List<? extends GuiEventListener> listeners, double mouseX, double mouseY, int button) {
        return listeners.stream().anyMatch(listener -> listener.mouseClicked(mouseX, mouseY, button));
    }
}
