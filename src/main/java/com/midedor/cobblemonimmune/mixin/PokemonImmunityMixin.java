/*
 * Mixes into every living entity's hurt method so that Cobblemon Pokémon skip damage types marked
 * immune. The entity-type check runs first, and PokemonImmunities decides only for Pokémon.
 */
package com.midedor.cobblemonimmune.mixin;

import com.midedor.cobblemonimmune.damagetype.PokemonImmunities;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class PokemonImmunityMixin {
    @Unique
    private static final ResourceLocation COBBLEMONIMMUNE$POKEMON_ID =
            ResourceLocation.fromNamespaceAndPath("cobblemon", "pokemon");

    /**
     * Matches by registry key, so only entities whose type is registered as cobblemon:pokemon
     * pass.
     */
    @Unique
    private boolean cobblemonimmune$isPokemon() {
        LivingEntity self = (LivingEntity) (Object) this;
        return COBBLEMONIMMUNE$POKEMON_ID.equals(BuiltInRegistries.ENTITY_TYPE.getKey(self.getType()));
    }

    @Inject(method = "hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z", at = @At("HEAD"), cancellable = true)
    private void cobblemonimmune$blockEnvironmentalDamage(
            DamageSource source,
            float amount,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Setting a return value on a cancellable HEAD injection ends hurt at once with false, so
        // none of the damage logic runs.
        if (cobblemonimmune$isPokemon() && PokemonImmunities.isDamageImmune(source)) {
            cir.setReturnValue(false);
        }
    }
}
