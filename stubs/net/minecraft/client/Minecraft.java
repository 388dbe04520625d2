// Stand-in for Minecraft 1.21.1's client: an 854x480 window with the open screen, printing chat and screens opening and closing.
package net.minecraft.client;

import java.io.PrintStream;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    public Screen screen;
    private final PrintStream out;

    public Minecraft(PrintStream out) {
        this.out = out;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        // Runs at once on the calling thread; Minecraft queues tasks from other threads for its
        // render thread.
        task.run();
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen == null) {
            out.println("screen closed");
            return;
        }
        screen.init(this, 854, 480);
        out.println("screen opened: " + screen.getTitle().getString());
    }

    public void showMessage(Component message) {
        out.println("chat: " + message.getString());
    }
}
