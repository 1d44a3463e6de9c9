// Stand-in for Minecraft's net.minecraft.world.item.Items: the vanilla items the mod and the host use, registered under their vanilla ids.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

/**
 * Several entries are plain Item objects where Minecraft registers a dedicated item class, so they
 * lack its use behaviour: in Minecraft tnt places its block, snowball, egg, ender pearl and
 * trident are thrown, and minecarts, boats and leads act when used.
 */
public final class Items {
    /**
     * Air is a plain Item here, while Minecraft registers an AirItem bound to the air block.
     */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    // block items
    public static final Item STONE = block(Blocks.f_50069_, 64);
    public static final Item COBBLESTONE = block(Blocks.COBBLESTONE, 64);
    public static final Item CHEST = block(Blocks.CHEST, 64);
    public static final Item CAULDRON = block(Blocks.CAULDRON, 64);
    /**
     * A plain BlockItem here; Minecraft uses a BedItem for beds.
     */
    public static final Item RED_BED = block(Blocks.RED_BED, 1);
    // plain items
    public static final Item f_41996_ = register("tnt", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item f_42399_ = register("bowl", new Item(new Item.Properties()));
    public static final Item f_42446_ = register("bucket", new BucketItem(Fluids.EMPTY, new Item.Properties().m_41487_(16)));
    public static final Item f_42447_ = register("water_bucket", new BucketItem(Fluids.f_76193_, new Item.Properties().craftRemainder(f_42446_).m_41487_(1)));
    public static final Item f_42448_ = register("lava_bucket", new BucketItem(Fluids.LAVA, new Item.Properties().craftRemainder(f_42446_).m_41487_(1)));
    public static final Item f_151055_ = register("powder_snow_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42455_ = register("milk_bucket", new MilkBucketItem(new Item.Properties().craftRemainder(f_42446_).m_41487_(1)));
    public static final Item f_42449_ = register("minecart", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42519_ = register("chest_minecart", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42520_ = register("furnace_minecart", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42693_ = register("tnt_minecart", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42694_ = register("hopper_minecart", new Item(new Item.Properties().m_41487_(1)));
    public static final Item OAK_BOAT = register("oak_boat", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42452_ = register("snowball", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42521_ = register("egg", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42584_ = register("ender_pearl", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42613_ = register("fire_charge", new Item(new Item.Properties()));
    public static final Item f_42655_ = register("lead", new Item(new Item.Properties()));
    public static final Item f_42713_ = register("trident", new Item(new Item.Properties().durability(250)));
    public static final Item FISHING_ROD = register("fishing_rod", new FishingRodItem(new Item.Properties().durability(64)));
    public static final Item ARROW = register("arrow", new ArrowItem(new Item.Properties()));
    /**
     * A plain ArrowItem here; Minecraft's spectral arrow item creates spectral arrows.
     */
    public static final Item f_42737_ = register("spectral_arrow", new ArrowItem(new Item.Properties()));
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_42589_ = register("potion", new PotionItem(new Item.Properties().m_41487_(1)));
    /**
     * Minecraft registers a SplashPotionItem here, not the ThrowablePotionItem base.
     */
    public static final Item SPLASH_POTION = register("splash_potion", new ThrowablePotionItem(new Item.Properties().m_41487_(1)));
    public static final Item HONEY_BOTTLE = register("honey_bottle", new HoneyBottleItem(new Item.Properties().craftRemainder(f_42590_)
            .food(new FoodProperties.Builder().nutrition(6).saturationMod(0.1F).build()).m_41487_(16)));
    // food
    public static final Item MUSHROOM_STEW = register("mushroom_stew", new BowlFoodItem(new Item.Properties().m_41487_(1)
            .food(new FoodProperties.Builder().nutrition(6).saturationMod(0.6F).build())));
    public static final Item f_42718_ = register("suspicious_stew", new SuspiciousStewItem(new Item.Properties().m_41487_(1)
            .food(new FoodProperties.Builder().nutrition(6).saturationMod(0.6F).alwaysEat().build())));
    public static final Item APPLE = food("apple", new FoodProperties.Builder().nutrition(4).saturationMod(0.3F).build());
    /** Carrots are eaten, and placed as the carrots crop. */
    public static final Item CARROT = register("carrot", new BlockItem(Blocks.CARROTS, new Item.Properties()
            .food(new FoodProperties.Builder().nutrition(3).saturationMod(0.6F).build())));
    public static final Item BEEF = food("beef", new FoodProperties.Builder().nutrition(3).saturationMod(0.3F).meat().build());
    public static final Item COOKED_BEEF = food("cooked_beef", new FoodProperties.Builder().nutrition(8).saturationMod(0.8F).meat().build());
    public static final Item COD = food("cod", new FoodProperties.Builder().nutrition(2).saturationMod(0.1F).build());
    public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));

    private static Item block(Block block, int maxStack) {
        return register(BuiltInRegistries.BLOCK.m_7981_(block).getPath(), new BlockItem(block, new Item.Properties().m_41487_(maxStack)));
    }

    private static Item food(String id, FoodProperties food) {
        return register(id, new Item(new Item.Properties().food(food)));
    }

    private static Item register(String id, Item item) {
        return Registry.register(BuiltInRegistries.f_257033_, id, item);
    }
}
