// Stand-in for Minecraft's net.minecraft.world.item.SuspiciousStewItem: a stew (effects not modelled); eating it leaves the bowl.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SuspiciousStewItem extends Item {
    public SuspiciousStewItem(Item.Properties properties) { super(properties); }

    @Override public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack left = super.finishUsingItem(stack, level, entity);
        return left.m_41619_() ? new ItemStack(Items.f_42399_) : left;
    }
}
