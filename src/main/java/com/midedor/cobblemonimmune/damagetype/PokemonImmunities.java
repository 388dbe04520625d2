/*
 * Decides whether a damage source should be ignored, based on per-type toggles in the shared
 * config. Each toggle pairs with one vanilla damage type, and a source counts as immune only when
 * its toggle is on and it matches that type.
 */
package com.midedor.cobblemonimmune.damagetype;

import com.midedor.cobblemonimmune.config.CobblemonImmuneConfig;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;

public final class PokemonImmunities {
    private PokemonImmunities() {
    }

    /**
     * Checks run in order and return true on the first enabled match. For example, a FALL source
     * with fallImmune off fails every check, since it matches no other type, and the result is
     * false.
     */
    public static boolean isDamageImmune(DamageSource source) {
        if (CobblemonImmuneConfig.drownImmune && source.is(DamageTypes.DROWN)) return true;
        if (CobblemonImmuneConfig.crammingImmune && source.is(DamageTypes.CRAMMING)) return true;
        if (CobblemonImmuneConfig.cactusImmune && source.is(DamageTypes.CACTUS)) return true;
        if (CobblemonImmuneConfig.berryBushImmune && source.is(DamageTypes.SWEET_BERRY_BUSH)) return true;
        if (CobblemonImmuneConfig.fallImmune && source.is(DamageTypes.FALL)) return true;

        if (CobblemonImmuneConfig.fireImmune && source.is(DamageTypes.IN_FIRE)) return true;
        if (CobblemonImmuneConfig.burningImmune && source.is(DamageTypes.ON_FIRE)) return true;
        if (CobblemonImmuneConfig.magmaBlockImmune && source.is(DamageTypes.HOT_FLOOR)) return true;
        if (CobblemonImmuneConfig.campfireImmune && source.is(DamageTypes.CAMPFIRE)) return true;
        if (CobblemonImmuneConfig.lavaImmune && source.is(DamageTypes.LAVA)) return true;

        if (CobblemonImmuneConfig.freezeImmune && source.is(DamageTypes.FREEZE)) return true;
        if (CobblemonImmuneConfig.lightningImmune && source.is(DamageTypes.LIGHTNING_BOLT)) return true;

        // The last check's result is returned directly, so suffocation inside blocks (IN_WALL) is
        // the final case.
        return CobblemonImmuneConfig.suffocationImmune && source.is(DamageTypes.IN_WALL);
    }
}
