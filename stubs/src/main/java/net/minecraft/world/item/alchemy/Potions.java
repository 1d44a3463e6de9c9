// Stand-in for Minecraft's net.minecraft.world.item.alchemy.Potions: the vanilla potion types, registered under their ids.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class Potions {
    public static final Potion EMPTY = register("empty");
    public static final Potion f_43599_ = register("water");

    private static Potion register(String name) {
        return Registry.register(BuiltInRegistries.POTION, name, new Potion(name));
    }
}
