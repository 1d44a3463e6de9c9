// Stand-in for Minecraft's net.minecraft.world.item.ArrowItem: arrow ammunition (plain, tipped, spectral).
package net.minecraft.world.item;

public class ArrowItem extends Item {
    public ArrowItem(Item.Properties properties) { super(properties); }
}
