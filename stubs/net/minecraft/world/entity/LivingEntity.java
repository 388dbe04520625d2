// Stand-in for Minecraft 1.21.1's LivingEntity: a type and a health that starts full and that hurt takes damage from.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;

public class LivingEntity {
    private final EntityType type;
    private float health = 20.0F;

    public LivingEntity(EntityType type) {
        this.type = type;
    }

    public EntityType getType() {
        return type;
    }

    public float getHealth() {
        return health;
    }

    public boolean hurt(DamageSource source, float amount) {
        health -= amount;
        return true;
    }
}
