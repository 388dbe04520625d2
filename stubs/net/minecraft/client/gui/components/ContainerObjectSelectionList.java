// Stand-in for Minecraft 1.21.1's ContainerObjectSelectionList: rows laid out from its top, itemHeight apart, centred at
// getRowWidth(), whose children take clicks.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> implements GuiEventListener, Renderable, NarratableEntry {
    public final int width;
    public final int height;
    protected final int itemHeight;
    protected boolean centerListVertically = true;
    private final int y;
    private final List<E> children = new ArrayList<>();

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        this.width = width;
        this.height = height;
        this.y = y;
        this.itemHeight = itemHeight;
    }

    protected int addEntry(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    public List<E> children() {
        return children;
    }

    public int getRowWidth() {
        return 220;
    }

    protected int getScrollbarPosition() {
        return width / 2 + 124;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int rowWidth = getRowWidth();
        int left = width / 2 - rowWidth / 2;
        // Rows start at y with no scrolling; Minecraft's lists start them 4 pixels lower and shift
        // them by the scroll amount.
        int top = y;
        for (int index = 0; index < children.size(); index++, top += itemHeight) {
            boolean hovered = mouseX >= left && mouseX < left + rowWidth && mouseY >= top && mouseY < top + itemHeight;
            children.get(index).render(graphics, index, top, left, rowWidth, itemHeight, mouseX, mouseY, hovered, partialTick);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Every row is offered the click in turn wherever it is; Minecraft gives it only to the
        // row under the pointer.
        return GuiEventListener.clickFirst(children, mouseX, mouseY, button);
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        public abstract void render(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick);

        public abstract List<? extends GuiEventListener> children();

        public abstract List<? extends NarratableEntry> narratables();

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            return GuiEventListener.clickFirst(children(), mouseX, mouseY, button);
        }
    }
}
