// Stand-in for Minecraft's net.minecraft.world.item.alchemy.PotionUtils: reads/writes the "Potion" id in a stack's NBT.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class PotionUtils {
    public static final String TAG_POTION = "Potion";

    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        ResourceLocation id = BuiltInRegistries.POTION.m_7981_(potion);
        if (potion == Potions.EMPTY) stack.removeTagKey(TAG_POTION);
        else stack.m_41784_().m_128359_(TAG_POTION, id.toString());
        return stack;
    }

    public static Potion getPotion(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        Potion potion = tag == null ? null : BuiltInRegistries.POTION.get(ResourceLocation.tryParse(tag.getString(TAG_POTION)));
        return potion == null ? Potions.EMPTY : potion;
    }
}
