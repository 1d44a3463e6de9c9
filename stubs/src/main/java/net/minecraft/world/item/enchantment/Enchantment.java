// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantment: an enchantment type with its max level; ids come from BuiltInRegistries.ENCHANTMENT.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    private final int maxLevel;

    public Enchantment(int maxLevel) { this.maxLevel = maxLevel; }

    public int getMinLevel() { return 1; }
    public int getMaxLevel() { return maxLevel; }
    /** Plain rule: any item that is enchantable at all. */
    public boolean canEnchant(ItemStack stack) { return stack.m_41720_().m_8120_(stack); }
    /** Forge: table offers go through the item's canApplyAtEnchantingTable. */
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return stack.m_41720_().canApplyAtEnchantingTable(stack, this); }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ENCHANTMENT.m_7981_(this);
        return id == null ? "enchantment.unregistered" : "enchantment." + id.getNamespace() + "." + id.getPath();
    }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ENCHANTMENT.m_7981_(this)); }
}
