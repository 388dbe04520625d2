// Stand-in for Minecraft 1.21.1's Item: an item known by its id.
package net.minecraft.world.item;

public final class Item {
    private final String id;

    public Item(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
