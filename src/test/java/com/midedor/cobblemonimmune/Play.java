/*
 * Starts the game for one loader on a test's game directory, buffers everything it prints, and
 * reads back the config file it saves.
 */
package com.midedor.cobblemonimmune;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import standin.Game;

/**
 * The stand-in game started on one loader in a game directory; run returns what the given lines printed.
 */
final class Play {
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Path gameDir;

    final Game game = new Game(new PrintStream(output, true));

    Play(String loader, Path gameDir) throws Exception {
        this.gameDir = gameDir;
        game.start(loader, gameDir);
    }

    String run(String... lines) {
        // Reset first so start-up text and earlier runs are left out.
        output.reset();
        for (String line : lines) {
            game.run(line);
        }
        return output.toString();
    }

    String settingsFile() throws IOException {
        return Files.readString(gameDir.resolve("config/cobblemonimmune.json"));
    }

    static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so "a;b;" split on ";" gives 3 pieces and 2
        // matches; quote makes part literal.
        return text.split(Pattern.quote(part), -1).length - 1;
    }
}
