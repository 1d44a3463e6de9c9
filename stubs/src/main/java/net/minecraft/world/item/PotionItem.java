// Stand-in for Minecraft's net.minecraft.world.item.PotionItem: a drinkable bottle (potion in NBT); drinking leaves a glass bottle.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

public class PotionItem extends Item {
    public PotionItem(Item.Properties properties) { super(properties); }

    /**
     * No potion effects reach the drinker, unlike Minecraft, which applies the stack's effects
     * before swapping in the bottle.
     */
    @Override public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        return leaveBottle(stack, entity);
    }

    static ItemStack leaveBottle(ItemStack stack, LivingEntity entity) {
        if (entity instanceof Player p && p.m_7500_()) return stack;
        stack.m_41774_(1);
        if (stack.m_41619_()) return new ItemStack(Items.f_42590_);
        if (entity instanceof Player p) p.m_150109_().placeItemBackInInventory(new ItemStack(Items.f_42590_));
        return stack;
    }

    @Override public int m_8105_(ItemStack stack) { return 32; }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.DRINK; }
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }
    @Override public String getDescriptionId(ItemStack stack) {
        return PotionUtils.getPotion(stack).getName(m_5524_() + ".effect.");
    }
}
