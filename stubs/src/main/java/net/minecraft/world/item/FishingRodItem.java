// Stand-in for Minecraft's net.minecraft.world.item.FishingRodItem: the fishing rod (a damageable tool).
package net.minecraft.world.item;

public class FishingRodItem extends Item {
    public FishingRodItem(Item.Properties properties) { super(properties); }

    @Override public int m_6473_() { return 1; }
}
