/*
 * Checks how starting the game loads and rewrites config/cobblemonimmune.json: a missing or empty
 * file gives every immunity on, a partial file keeps its values and fills the rest, unknown keys
 * are dropped, and malformed JSON fails start-up with Gson's error.
 */
package com.midedor.cobblemonimmune;

import static com.midedor.cobblemonimmune.config.CobblemonImmuneConfig.ALL_FLAGS;
import static com.midedor.cobblemonimmune.config.CobblemonImmuneConfig.FALL;
import static com.midedor.cobblemonimmune.config.CobblemonImmuneConfig.LAVA;
import static com.midedor.cobblemonimmune.config.CobblemonImmuneConfig.toFlags;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonParseException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsFileTest {
    @TempDir
    Path gameDir;

    /**
     * Writes the given text as the config file, starts fabric on it and returns the file as
     * start-up rewrote it; each call overwrites the same file.
     */
    private String startOver(String settings) throws Exception {
        Path file = gameDir.resolve("config/cobblemonimmune.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, settings);
        return new Play("fabric", gameDir).settingsFile();
    }

    @Test
    void missingPartialAndEmptyFiles() throws Exception {
        String written = new Play("neoforge", gameDir).settingsFile();
        // toFlags reads the flags the last start-up loaded.
        assertEquals(ALL_FLAGS, toFlags());
        assertEquals(13, Play.count(written, "Immune\": true"));

        written = startOver("{\"lavaImmune\": false, \"fallImmune\": false, \"oldKey\": 1}");
        assertEquals(ALL_FLAGS & ~LAVA & ~FALL, toFlags());
        // 11 true plus the 2 false keys gives all 13 flags written.
        assertEquals(11, Play.count(written, "Immune\": true"));
        assertEquals(2, Play.count(written, "Immune\": false"));
        assertFalse(written.contains("oldKey"));

        written = startOver("");
        assertEquals(ALL_FLAGS, toFlags());
        assertEquals(13, Play.count(written, "Immune\": true"));
    }

    @Test
    void malformedJsonIsGsonsError() {
        assertThrows(JsonParseException.class, () -> startOver("{\"lavaImmune\": "));
    }
}
