// Stand-in for Minecraft 1.21.1's Items: the items the mod's screen shows.
package net.minecraft.world.item;

/**
 * Only these items exist here, each a bare id with no registry entry, unlike vanilla's registered
 * items.
 */
public final class Items {
    public static final Item WATER_BUCKET = new Item("minecraft:water_bucket");
    public static final Item MINECART = new Item("minecraft:minecart");
    public static final Item CACTUS = new Item("minecraft:cactus");
    public static final Item SWEET_BERRIES = new Item("minecraft:sweet_berries");
    public static final Item FEATHER = new Item("minecraft:feather");
    public static final Item FIRE_CHARGE = new Item("minecraft:fire_charge");
    public static final Item FLINT_AND_STEEL = new Item("minecraft:flint_and_steel");
    public static final Item MAGMA_BLOCK = new Item("minecraft:magma_block");
    public static final Item CAMPFIRE = new Item("minecraft:campfire");
    public static final Item LAVA_BUCKET = new Item("minecraft:lava_bucket");
    public static final Item POWDER_SNOW_BUCKET = new Item("minecraft:powder_snow_bucket");
    public static final Item LIGHTNING_ROD = new Item("minecraft:lightning_rod");
    public static final Item STONE = new Item("minecraft:stone");
}
