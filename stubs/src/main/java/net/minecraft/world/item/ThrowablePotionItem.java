// Stand-in for Minecraft's net.minecraft.world.item.ThrowablePotionItem: splash/lingering potion; right-click throws a ThrownPotion.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ThrowablePotionItem extends PotionItem {
    public ThrowablePotionItem(Item.Properties properties) { super(properties); }

    /**
     * Unlike Minecraft, no item-used statistic is awarded to the thrower.
     */
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            ThrownPotion potion = new ThrownPotion(level, player);
            potion.m_37446_(stack.copyWithCount(1));
            potion.m_37251_(player, player.m_146909_(), player.m_146908_(), -20.0F, 0.5F, 1.0F);
            level.m_7967_(potion);
        }
        if (!player.m_7500_()) stack.m_41774_(1);
        return InteractionResultHolder.m_19096_(stack);
    }
    @Override public int m_8105_(ItemStack stack) { return 0; }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
}
