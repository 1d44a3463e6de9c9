// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantments: the vanilla enchantments the mod names (plus a few), registered under their ids.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class Enchantments {
    public static final Enchantment f_44984_ = register("efficiency", 5);
    public static final Enchantment f_44985_ = register("silk_touch", 1);
    public static final Enchantment f_44986_ = register("unbreaking", 3);
    public static final Enchantment f_44987_ = register("fortune", 3);
    public static final Enchantment f_44988_ = register("power", 5);
    public static final Enchantment f_44989_ = register("punch", 2);
    public static final Enchantment f_44990_ = register("flame", 1);
    public static final Enchantment f_44961_ = register("piercing", 4);
    public static final Enchantment f_44982_ = register("looting", 3);
    public static final Enchantment SHARPNESS = register("sharpness", 5);
    public static final Enchantment INFINITY_ARROWS = register("infinity", 1);
    public static final Enchantment MENDING = register("mending", 1);

    /**
     * The max level goes to an Enchantment constructor that discards it, so unlike Minecraft no
     * enchantment reports its maximum.
     */
    private static Enchantment register(String name, int maxLevel) {
        return Registry.register(BuiltInRegistries.ENCHANTMENT, name, new Enchantment(maxLevel));
    }
}
