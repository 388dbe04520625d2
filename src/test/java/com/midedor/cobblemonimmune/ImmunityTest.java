/*
 * Checks through Play that a cobblemon:pokemon entity refuses damage types whose immunity flag is
 * set while a zombie and player attacks still hurt, then that clearing any single flag lets
 * through only the damage type mapped to it.
 */
package com.midedor.cobblemonimmune;

import static com.midedor.cobblemonimmune.config.CobblemonImmuneConfig.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImmunityTest {
    /**
     * Map.ofEntries rejects duplicate keys, so the flag constants must all differ.
     */
    private static final Map<Integer, String> DAMAGE_TYPES = Map.ofEntries(
            Map.entry(DROWN, "drown"), Map.entry(CRAMMING, "cramming"), Map.entry(CACTUS, "cactus"),
            Map.entry(BERRY_BUSH, "sweet_berry_bush"), Map.entry(FALL, "fall"), Map.entry(FIRE, "in_fire"),
            Map.entry(BURNING, "on_fire"), Map.entry(MAGMA_BLOCK, "hot_floor"), Map.entry(CAMPFIRE, "campfire"),
            Map.entry(LAVA, "lava"), Map.entry(FREEZE, "freeze"), Map.entry(LIGHTNING, "lightning_bolt"),
            Map.entry(SUFFOCATION, "in_wall"));

    @TempDir
    Path gameDir;

    @Test
    void onlyPokemonIgnoreEnabledDamageTypes() throws Exception {
        Play play = new Play("fabric", gameDir);
        // Unchanged 20.0 health means the hit was refused; the zombie's 16.0 is 20 minus 4.
        assertEquals("hurt returned false, health 20.0", play.run("hurt cobblemon:pokemon minecraft:lava 4").trim());
        assertEquals("hurt returned true, health 16.0", play.run("hurt minecraft:zombie minecraft:lava 4").trim());
        assertEquals("hurt returned true, health 16.0", play.run("hurt cobblemon:pokemon minecraft:player_attack 4").trim());
    }

    @Test
    void eachFlagGuardsItsOwnDamageType() throws Exception {
        Play play = new Play("neoforge", gameDir);
        for (int flag : DAMAGE_TYPES.keySet()) {
            // With only this flag cleared, hurt should return true just for the damage type whose
            // guard equals it.
            applyFlags(ALL_FLAGS & ~flag);
            DAMAGE_TYPES.forEach((guard, damageType) -> assertEquals(guard == flag,
                    play.run("hurt cobblemon:pokemon minecraft:" + damageType + " 1").contains("true"), damageType));
        }
    }
}
