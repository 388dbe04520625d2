/*
 * Builds a settings screen that lets the user switch each damage immunity on or off as a bit in a
 * single int mask, which stays local until the user confirms. init creates a scrolling list with
 * one row per flag. Each row has a wide label button and a narrow on/off button, and both flip the
 * same bit through toggleFlag on the enclosing screen. The screen's flags field is the only state
 * the rows read, so syncEntries must run after any bulk change to refresh their text. Done hands
 * the mask to the save handler and returns to the parent screen; Cancel and Escape return without
 * calling it.
 */
package com.midedor.cobblemonimmune.client;

import java.util.List;
import java.util.function.IntConsumer;

import com.midedor.cobblemonimmune.config.CobblemonImmuneConfig;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class CobblemonImmuneConfigScreen extends Screen {
    /**
     * Row height in pixels given to the list; each row's 20-pixel buttons are centered vertically
     * within the height the list passes to render.
     */
    private static final int LIST_ROW_HEIGHT = 28;
    /**
     * Row width used both by getRowWidth and for placing the scrollbar; it leaves 16 pixels beside
     * the 334-pixel button pair.
     */
    private static final int LIST_ROW_WIDTH = 350;

    private final Screen parent;
    private final IntConsumer saveHandler;
    /**
     * Mask at open time, after masking. Done is enabled only while flags differs from it, so
     * toggling a bit twice disables Done again.
     */
    private final int originalFlags;

    /**
     * Pending mask edited by the rows and by Reset; nothing is persisted until Done passes it to
     * saveHandler.
     */
    private int flags;
    private ImmunityList immunityList;
    private Button doneButton;

    public CobblemonImmuneConfigScreen(Screen parent, int flags, IntConsumer saveHandler) {
        super(Component.translatable("cobblemonimmune.screen.title"));
        this.parent = parent;
        // Masking drops bits outside ALL_FLAGS, so an incoming 8192 | 1 starts the screen with
        // only FIRE set, and the unknown bit is never handed back on save.
        this.flags = flags & CobblemonImmuneConfig.ALL_FLAGS;
        this.originalFlags = this.flags;
        this.saveHandler = saveHandler;
    }

    @Override
    protected void init() {
        int listTop = 32;
        int bottomButtonsY = this.height - 28;
        // Example: a screen height of 240 puts the buttons at 212 and gives the list 212 - 32 - 8
        // = 172 pixels; the list never gets fewer than 72 pixels.
        int listHeight = Math.max(72, bottomButtonsY - listTop - 8);

        this.immunityList = new ImmunityList(this.minecraft, this.width, listHeight, listTop);

        // Rows appear in the order they are added here, which differs from the bit order in the
        // config class; each icon is purely visual.
        addOption("cobblemonimmune.option.drowning", "cobblemonimmune.tooltip.drowning", CobblemonImmuneConfig.DROWN, Items.WATER_BUCKET);
        addOption("cobblemonimmune.option.cramming", "cobblemonimmune.tooltip.cramming", CobblemonImmuneConfig.CRAMMING, Items.MINECART);
        addOption("cobblemonimmune.option.cactus", "cobblemonimmune.tooltip.cactus", CobblemonImmuneConfig.CACTUS, Items.CACTUS);
        addOption("cobblemonimmune.option.berry_bush", "cobblemonimmune.tooltip.berry_bush", CobblemonImmuneConfig.BERRY_BUSH, Items.SWEET_BERRIES);
        addOption("cobblemonimmune.option.fall", "cobblemonimmune.tooltip.fall", CobblemonImmuneConfig.FALL, Items.FEATHER);
        addOption("cobblemonimmune.option.fire", "cobblemonimmune.tooltip.fire", CobblemonImmuneConfig.FIRE, Items.FIRE_CHARGE);
        addOption("cobblemonimmune.option.burning", "cobblemonimmune.tooltip.burning", CobblemonImmuneConfig.BURNING, Items.FLINT_AND_STEEL);
        addOption("cobblemonimmune.option.magma_block", "cobblemonimmune.tooltip.magma_block", CobblemonImmuneConfig.MAGMA_BLOCK, Items.MAGMA_BLOCK);
        addOption("cobblemonimmune.option.campfire", "cobblemonimmune.tooltip.campfire", CobblemonImmuneConfig.CAMPFIRE, Items.CAMPFIRE);
        addOption("cobblemonimmune.option.lava", "cobblemonimmune.tooltip.lava", CobblemonImmuneConfig.LAVA, Items.LAVA_BUCKET);
        addOption("cobblemonimmune.option.freezing", "cobblemonimmune.tooltip.freezing", CobblemonImmuneConfig.FREEZE, Items.POWDER_SNOW_BUCKET);
        addOption("cobblemonimmune.option.lightning", "cobblemonimmune.tooltip.lightning", CobblemonImmuneConfig.LIGHTNING, Items.LIGHTNING_ROD);
        addOption("cobblemonimmune.option.suffocation", "cobblemonimmune.tooltip.suffocation", CobblemonImmuneConfig.SUFFOCATION, Items.STONE);

        // The list is registered as one widget, so it receives clicks and scrolling and forwards
        // them to the row buttons.
        addRenderableWidget(immunityList);

        // Reset only changes the pending mask. It must resync the rows, which cache their on/off
        // text, and recheck Done, since the defaults may or may not equal the original mask.
        Button resetButton = Button.builder(Component.translatable("cobblemonimmune.button.reset"), button -> {
            this.flags = CobblemonImmuneConfig.DEFAULT_FLAGS;
            this.immunityList.syncEntries();
            updateDoneState();
        }).bounds(this.width / 2 - 155, bottomButtonsY, 100, 20).build();
        resetButton.setTooltip(Tooltip.create(Component.translatable("cobblemonimmune.tooltip.reset")));
        addRenderableWidget(resetButton);

        // The three 100-pixel buttons start at center -155, -50 and +55, leaving 5-pixel gaps
        // across 310 centered pixels. Cancel closes without calling saveHandler, which discards
        // the edits.
        addRenderableWidget(Button.builder(Component.translatable("cobblemonimmune.button.cancel"), button -> onClose())
            .bounds(this.width / 2 - 50, bottomButtonsY, 100, 20)
            .build());

        // Done is the only path that hands the pending mask to saveHandler; it then returns to the
        // parent.
        this.doneButton = Button.builder(Component.translatable("cobblemonimmune.button.done"), button -> {
            this.saveHandler.accept(this.flags);
            onClose();
        }).bounds(this.width / 2 + 55, bottomButtonsY, 100, 20).build();
        addRenderableWidget(this.doneButton);

        // Leaves Done inactive at open, since flags still equals originalFlags. Because rows read
        // flags, a later init call rebuilds them with any pending edits intact.
        updateDoneState();
    }

    /**
     * Wraps the translation keys and item into the components and stack that a list row needs.
     */
    private void addOption(String labelKey, String tooltipKey, int flag, Item iconItem) {
        this.immunityList.addSetting(
            Component.translatable(labelKey),
            Component.translatable(tooltipKey),
            flag,
            new ItemStack(iconItem)
        );
    }

    private boolean isEnabled(int flag) {
        return (this.flags & flag) != 0;
    }

    /**
     * Flips one bit, clearing it with the complement when set and setting it with OR otherwise,
     * then rechecks Done. For flags 3 and flag 2 the result is 1; for flags 1 and flag 2 it is 3.
     */
    private void toggleFlag(int flag) {
        if (isEnabled(flag)) {
            this.flags &= ~flag;
        } else {
            this.flags |= flag;
        }
        updateDoneState();
    }

    private void updateDoneState() {
        // Skips the update while the Done button has not yet been built in init.
        if (this.doneButton != null) {
            this.doneButton.active = this.flags != this.originalFlags;
        }
    }

    /**
     * Builds the green on or red off label shown on each row's toggle button.
     */
    private static Component stateText(boolean enabled) {
        return Component.translatable(enabled ? "cobblemonimmune.state.on" : "cobblemonimmune.state.off")
            .withStyle(enabled ? ChatFormatting.GREEN : ChatFormatting.RED);
    }

    /**
     * Returns to the parent screen without saving; Cancel and Escape both end up here, and so does
     * Done after its save.
     */
    @Override
    public void onClose() {
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parent);
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: the background comes first, then the title at y 14, then super.render
        // draws the list and buttons on top.
        this.renderBackground(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, 14, 0xFFFFFF);
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Scrolling list holding one ImmunityEntry per flag; it keeps no state beyond its entries.
     */
    private final class ImmunityList extends ContainerObjectSelectionList<ImmunityEntry> {
        private ImmunityList(Minecraft minecraft, int width, int height, int y) {
            super(minecraft, width, height, y, LIST_ROW_HEIGHT);
            // Keeps rows anchored to the top of the list area rather than centered when there are
            // fewer rows than the area fits.
            this.centerListVertically = false;
        }

        private void addSetting(Component label, Component tooltip, int flag, ItemStack icon) {
            addEntry(new ImmunityEntry(label, tooltip, flag, icon));
        }

        /**
         * Refreshes every row's on/off text from the screen's current flags after a change made
         * outside the rows themselves.
         */
        private void syncEntries() {
            for (ImmunityEntry entry : children()) {
                entry.syncState();
            }
        }

        @Override
        public int getRowWidth() {
            return LIST_ROW_WIDTH;
        }

        @Override
        protected int getScrollbarPosition() {
            // Places the scrollbar 8 pixels right of the row area's right edge; with the 350-pixel
            // row centered, that edge is at width / 2 + 175.
            return this.width / 2 + LIST_ROW_WIDTH / 2 + 8;
        }
    }

    /**
     * One row: a label button that carries the tooltip and has text and an item icon drawn over
     * it, beside a toggle button showing the current state. Both buttons toggle the same bit.
     */
    private final class ImmunityEntry extends ContainerObjectSelectionList.Entry<ImmunityEntry> {
        /**
         * LABEL_WIDTH + GAP + TOGGLE_WIDTH gives the 334-pixel pair that render centers within the
         * row.
         */
        private static final int LABEL_WIDTH = 262;
        private static final int TOGGLE_WIDTH = 66;
        private static final int GAP = 6;
        private static final int BUTTON_HEIGHT = 20;
        private static final int TEXT_LEFT_PADDING = 8;
        private static final int ICON_RIGHT_PADDING = 5;
        private final Component label;
        private final ItemStack icon;
        private final int flag;
        private final Button labelButton;
        private final Button toggleButton;

        private ImmunityEntry(Component label, Component tooltip, int flag, ItemStack icon) {
            this.label = label;
            this.icon = icon;
            this.flag = flag;
            // The label button has an empty message because render draws the label text and icon
            // over it, left-aligned rather than centered.
            this.labelButton = Button.builder(Component.empty(), button -> toggle())
                .bounds(0, 0, LABEL_WIDTH, BUTTON_HEIGHT)
                .build();
            // The initial state text is read from the screen's flags at construction, so rows
            // built in init match the pending mask.
            this.toggleButton = Button.builder(stateText(isEnabled(flag)), button -> toggle())
                .bounds(0, 0, TOGGLE_WIDTH, BUTTON_HEIGHT)
                .build();
            // One Tooltip instance is shared so that hovering either button shows the same text.
            Tooltip vanillaTooltip = Tooltip.create(tooltip);
            this.labelButton.setTooltip(vanillaTooltip);
            this.toggleButton.setTooltip(vanillaTooltip);
        }

        /**
         * toggleFlag changes the shared mask and the Done state; syncState must follow so this
         * row's text matches the new bit.
         */
        private void toggle() {
            toggleFlag(this.flag);
            syncState();
        }

        private void syncState() {
            this.toggleButton.setMessage(stateText(isEnabled(this.flag)));
        }

        @Override
        public void render(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
            // Buttons have no fixed position and are moved to the row's slot every frame. Example:
            // with a row width of 350, x = left + (350 - 334) / 2 = left + 8, and with a height of
            // 28, y = top + 4.
            int totalWidth = LABEL_WIDTH + GAP + TOGGLE_WIDTH;
            int x = left + (width - totalWidth) / 2;
            int y = top + (height - BUTTON_HEIGHT) / 2;

            this.labelButton.setPosition(x, y);
            this.toggleButton.setPosition(x + LABEL_WIDTH + GAP, y);

            // The label button is drawn first so the text and icon drawn next stay visible on top
            // of it.
            this.labelButton.render(graphics, mouseX, mouseY, partialTick);
            int textY = y + 6;
            graphics.drawString(CobblemonImmuneConfigScreen.this.font, this.label, x + TEXT_LEFT_PADDING, textY, 0xFFFFFF, true);
            // Puts the 16-pixel icon 5 pixels inside the label button's right edge, at x + 241,
            // and centers it vertically at y + 2.
            int iconX = x + LABEL_WIDTH - 16 - ICON_RIGHT_PADDING;
            int iconY = y + (BUTTON_HEIGHT - 16) / 2;
            graphics.renderItem(this.icon, iconX, iconY);
            this.toggleButton.render(graphics, mouseX, mouseY, partialTick);
        }

        /**
         * Exposing both buttons lets the list pass clicks, focus and keyboard input to them;
         * without this the row would not react.
         */
        @Override
        public List<? extends GuiEventListener> children() {
            return List.of(this.labelButton, this.toggleButton);
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return List.of(this.labelButton, this.toggleButton);
        }
    }
}
