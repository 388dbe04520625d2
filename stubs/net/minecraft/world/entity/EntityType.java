// Stand-in for Minecraft 1.21.1's EntityType: a type known by its registry id.
package net.minecraft.world.entity;

public final class EntityType {
}
