// Stand-in for Minecraft 1.21.1's ServerPlayer: a permission level and the client it is connected to.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

public class ServerPlayer {
    public int permissionLevel = 4;

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(permissionLevel, this);
    }

    public void sendSystemMessage(Component message) {
        Minecraft.getInstance().showMessage(message);
    }
}
