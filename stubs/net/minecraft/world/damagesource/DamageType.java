// Stand-in for Minecraft 1.21.1's DamageType: the kind of entry that DamageTypes names.
package net.minecraft.world.damagesource;

public final class DamageType {
}
