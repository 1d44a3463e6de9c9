// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantment: an enchantment type with its max level; ids come from BuiltInRegistries.ENCHANTMENT.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    public Enchantment(int maxLevel) {}

    /** Plain rule: any item that is enchantable at all. */
    public boolean canEnchant(ItemStack stack) { return stack.m_41720_().m_8120_(stack); }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.ENCHANTMENT.m_7981_(this)); }
}
