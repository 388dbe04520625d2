/*
 * Clicks through the settings screen on both loaders: operator toggles enable Done only while they
 * differ from the saved state, Done saves, Reset then Cancel saves nothing, and players below
 * level 2 can neither open nor save it.
 */
package com.midedor.cobblemonimmune;

import static com.midedor.cobblemonimmune.config.CobblemonImmuneConfig.ALL_FLAGS;
import static com.midedor.cobblemonimmune.config.CobblemonImmuneConfig.LAVA;
import static com.midedor.cobblemonimmune.config.CobblemonImmuneConfig.toFlags;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import com.midedor.cobblemonimmune.network.UpdateConfigPayload;

import net.minecraft.network.Connection;

import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * 300,290 is the Lava row's label and 560,150 the Fall row's On/Off button; Reset, Cancel and Done are at 300, 400 and
 * 500 on y=460.
 */
class SettingsScreenTest {
    /**
     * The Done button spans x 482 to 581 and y 452 to 471, so clicks at 500,460 land on it.
     */
    private static final String DONE_INACTIVE = "\"Done\" at 482,452 100x20 inactive";

    @TempDir
    Path gameDir;

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void operatorEditsAreSaved(String loader) throws Exception {
        Play play = new Play(loader, gameDir);
        String screen = play.run("/cobblemonimmune", "screen");
        assertTrue(screen.startsWith("screen opened: Cobblemon Immune") && screen.contains(DONE_INACTIVE));
        assertEquals(13, Play.count(screen, "\"On\" green"));

        // Clicking the Lava label also toggles it; the last command redraws with the pointer on
        // that label to show its tooltip.
        screen = play.run("click 300 290", "click 560 150", "screen 300 290");
        assertEquals(2, Play.count(screen, "\"Off\" red"));
        assertTrue(screen.contains("tooltip \"Pokémon take no damage from lava.\"") && !screen.contains(DONE_INACTIVE));
        // Toggling both back makes Done inactive again.
        assertTrue(play.run("click 300 290", "click 560 150", "screen").contains(DONE_INACTIVE));

        String done = play.run("click 300 290", "click 560 150", "click 500 460");
        // Only neoforge confirms the save in chat.
        assertEquals(loader.equals("neoforge"), done.contains("chat: Cobblemon Immune config saved."));
        String saved = play.settingsFile();
        assertTrue(saved.contains("\"fallImmune\": false") && saved.contains("\"lavaImmune\": false"));
        assertEquals(2, Play.count(play.run("/cobblemonimmune", "screen"), "\"Off\" red"));

        assertEquals(13, Play.count(play.run("click 300 460", "screen"), "\"On\" green"));
        assertTrue(play.run("click 400 460").endsWith("screen closed\n"));
        // Reset followed by Cancel leaves the saved file as it was.
        assertEquals(saved, play.settingsFile());
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void onlyOperatorsChangeSettings(String loader) throws Exception {
        Play play = new Play(loader, gameDir);
        String saved = play.settingsFile();
        assertEquals("command failed: A player is required to run this command here\n", play.run("console cobblemonimmune"));
        // At level 1 the requirement hides the command, so it reads as unknown.
        assertEquals("command failed: Unknown or incomplete command: cobblemonimmune\n", play.run("level 1", "/cobblemonimmune"));

        String done = play.run("level 2", "/cobblemonimmune", "click 300 290", "level 1", "click 500 460");
        // Cuts off the first printed line and the closing line, so only what came between them
        // must match.
        assertEquals(loader.equals("fabric") ? "" : "chat: You do not have permission to change Cobblemon Immune.\n",
                done.substring(done.indexOf('\n') + 1, done.lastIndexOf("screen closed")));
        assertEquals(saved, play.settingsFile());

        play.run("level 2");
        // Sends straight to the server without the screen; the expected result is ALL_FLAGS &
        // ~LAVA rather than ~LAVA itself.
        Connection.send(false, new UpdateConfigPayload(~LAVA));
        assertEquals(ALL_FLAGS & ~LAVA, toFlags());
    }
}
