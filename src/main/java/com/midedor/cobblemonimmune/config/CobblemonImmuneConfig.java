/*
 * Keeps the mod's damage immunity settings as public static booleans, persists them in a
 * pretty-printed JSON file and converts them to and from a bit mask with one bit per setting.
 * initialize must run first to fix the file path; after that, load, save and resetToDefaults read
 * or write that file. The private Data class is the JSON shape: load copies it into the statics,
 * and save copies the statics into a fresh one. toFlags and applyFlags convert between the
 * booleans and the int mask.
 */
package com.midedor.cobblemonimmune.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

public final class CobblemonImmuneConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Each constant is a distinct power of two, so any set of settings fits in one int. A new
     * setting needs the next free bit and must be added to ALL_FLAGS, toFlags, applyFlags and
     * Data.
     */
    public static final int FIRE = 1;
    public static final int LAVA = 2;
    public static final int DROWN = 4;
    public static final int FREEZE = 8;
    public static final int LIGHTNING = 16;
    public static final int FALL = 32;
    public static final int CACTUS = 64;
    public static final int BERRY_BUSH = 128;
    public static final int SUFFOCATION = 256;
    public static final int CRAMMING = 512;
    public static final int BURNING = 1024;
    public static final int MAGMA_BLOCK = 2048;
    public static final int CAMPFIRE = 4096;
    /**
     * Union of every bit, 8191, used to strip unknown bits.
     */
    public static final int ALL_FLAGS = FIRE
        | LAVA
        | DROWN
        | FREEZE
        | LIGHTNING
        | FALL
        | CACTUS
        | BERRY_BUSH
        | SUFFOCATION
        | CRAMMING
        | BURNING
        | MAGMA_BLOCK
        | CAMPFIRE;
    /**
     * Defaults turn every immunity on, matching the initializers of the statics and of Data.
     */
    public static final int DEFAULT_FLAGS = ALL_FLAGS;

    /**
     * Set only by initialize; it stays null until then, which requireInitialized rejects.
     */
    private static Path configFile;

    /**
     * Live settings that change only when a caller writes them or when load or applyFlags replaces
     * them.
     */
    public static boolean drownImmune = true;
    public static boolean crammingImmune = true;
    public static boolean cactusImmune = true;
    public static boolean berryBushImmune = true;
    public static boolean fallImmune = true;
    public static boolean fireImmune = true;
    public static boolean burningImmune = true;
    public static boolean magmaBlockImmune = true;
    public static boolean campfireImmune = true;
    public static boolean lavaImmune = true;
    public static boolean freezeImmune = true;
    public static boolean lightningImmune = true;
    public static boolean suffocationImmune = true;

    private CobblemonImmuneConfig() {
    }

    public static void initialize(Path configDirectory) {
        configFile = configDirectory.resolve("cobblemonimmune.json");
        load();
    }

    public static void load() {
        requireInitialized();

        try {
            // Creates the parent directory first so that a first run can write the default file.
            Files.createDirectories(configFile.getParent());
            if (!Files.exists(configFile)) {
                applyFlags(DEFAULT_FLAGS);
                save();
                return;
            }

            try (Reader reader = Files.newBufferedReader(configFile)) {
                // Gson returns null for an empty file, which is handled below as defaults. JSON
                // keys that are missing leave the true initializers of Data in place.
                Data data = GSON.fromJson(reader, Data.class);
                if (data == null) {
                    applyFlags(DEFAULT_FLAGS);
                    save();
                    return;
                }

                apply(data);
            }
            // Writes the file back after a successful read so that it is rewritten in
            // pretty-printed form with every key present.
            save();
        } catch (IOException exception) {
            // IO errors are rethrown unchecked, with the file path attached.
            throw new RuntimeException("Failed to load Cobblemon Immune config from " + configFile, exception);
        }
    }

    public static void save() {
        requireInitialized();

        try {
            Files.createDirectories(configFile.getParent());
            // newBufferedWriter truncates an existing file, so each save replaces the whole
            // content with the current snapshot.
            try (Writer writer = Files.newBufferedWriter(configFile)) {
                GSON.toJson(snapshot(), writer);
            }
        } catch (IOException exception) {
            throw new RuntimeException("Failed to save Cobblemon Immune config to " + configFile, exception);
        }
    }

    /**
     * Builds the mask bit by bit; for example, with only fireImmune and lavaImmune true, the
     * result is 1 | 2 = 3.
     */
    public static int toFlags() {
        int flags = 0;
        if (fireImmune) flags |= FIRE;
        if (lavaImmune) flags |= LAVA;
        if (drownImmune) flags |= DROWN;
        if (freezeImmune) flags |= FREEZE;
        if (lightningImmune) flags |= LIGHTNING;
        if (fallImmune) flags |= FALL;
        if (cactusImmune) flags |= CACTUS;
        if (berryBushImmune) flags |= BERRY_BUSH;
        if (suffocationImmune) flags |= SUFFOCATION;
        if (crammingImmune) flags |= CRAMMING;
        if (burningImmune) flags |= BURNING;
        if (magmaBlockImmune) flags |= MAGMA_BLOCK;
        if (campfireImmune) flags |= CAMPFIRE;
        return flags;
    }

    public static void applyFlags(int flags) {
        // Masking first ignores bits outside ALL_FLAGS, and every boolean is then overwritten, so
        // a clear bit turns its setting off. Example: 8192 | 4 sets only drownImmune. Nothing is
        // written to disk here.
        flags &= ALL_FLAGS;
        fireImmune = (flags & FIRE) != 0;
        lavaImmune = (flags & LAVA) != 0;
        drownImmune = (flags & DROWN) != 0;
        freezeImmune = (flags & FREEZE) != 0;
        lightningImmune = (flags & LIGHTNING) != 0;
        fallImmune = (flags & FALL) != 0;
        cactusImmune = (flags & CACTUS) != 0;
        berryBushImmune = (flags & BERRY_BUSH) != 0;
        suffocationImmune = (flags & SUFFOCATION) != 0;
        crammingImmune = (flags & CRAMMING) != 0;
        burningImmune = (flags & BURNING) != 0;
        magmaBlockImmune = (flags & MAGMA_BLOCK) != 0;
        campfireImmune = (flags & CAMPFIRE) != 0;
    }

    /**
     * Unlike applyFlags alone, this also persists the defaults to disk.
     */
    public static void resetToDefaults() {
        applyFlags(DEFAULT_FLAGS);
        save();
    }

    private static void apply(Data data) {
        drownImmune = data.drownImmune;
        crammingImmune = data.crammingImmune;
        cactusImmune = data.cactusImmune;
        berryBushImmune = data.berryBushImmune;
        fallImmune = data.fallImmune;
        fireImmune = data.fireImmune;
        burningImmune = data.burningImmune;
        magmaBlockImmune = data.magmaBlockImmune;
        campfireImmune = data.campfireImmune;
        lavaImmune = data.lavaImmune;
        freezeImmune = data.freezeImmune;
        lightningImmune = data.lightningImmune;
        suffocationImmune = data.suffocationImmune;
    }

    private static Data snapshot() {
        Data data = new Data();
        data.drownImmune = drownImmune;
        data.crammingImmune = crammingImmune;
        data.cactusImmune = cactusImmune;
        data.berryBushImmune = berryBushImmune;
        data.fallImmune = fallImmune;
        data.fireImmune = fireImmune;
        data.burningImmune = burningImmune;
        data.magmaBlockImmune = magmaBlockImmune;
        data.campfireImmune = campfireImmune;
        data.lavaImmune = lavaImmune;
        data.freezeImmune = freezeImmune;
        data.lightningImmune = lightningImmune;
        data.suffocationImmune = suffocationImmune;
        return data;
    }

    private static void requireInitialized() {
        if (configFile == null) {
            throw new IllegalStateException("CobblemonImmuneConfig.initialize(...) must be called first.");
        }
    }

    /**
     * Field names here are the JSON keys, so renaming one changes the file format and makes old
     * files fall back to the true default for that key.
     */
    private static final class Data {
        boolean drownImmune = true;
        boolean crammingImmune = true;
        boolean cactusImmune = true;
        boolean berryBushImmune = true;
        boolean fallImmune = true;
        boolean fireImmune = true;
        boolean burningImmune = true;
        boolean magmaBlockImmune = true;
        boolean campfireImmune = true;
        boolean lavaImmune = true;
        boolean freezeImmune = true;
        boolean lightningImmune = true;
        boolean suffocationImmune = true;
    }
}
