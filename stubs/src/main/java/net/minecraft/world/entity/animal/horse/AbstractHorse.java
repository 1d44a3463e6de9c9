// Stand-in for Minecraft's net.minecraft.world.entity.animal.horse.AbstractHorse: feeding heals 2 and puts an adult in love (babies grow).
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal {
    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    /** Horses eat wheat, apples and carrots. */
    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.WHEAT) || stack.m_150930_(Items.APPLE) || stack.m_150930_(Items.CARROT);
    }

    /** Feeds the horse as if the player handed it the item; the item is used up unless in creative. */
    public InteractionResult m_30580_(Player player, ItemStack stack) {
        if (!handleEating(player, stack)) return InteractionResult.PASS;
        if (!player.m_7500_()) stack.m_41774_(1);
        return m_9236_().f_46443_ ? InteractionResult.CONSUME : InteractionResult.SUCCESS;
    }

    protected boolean handleEating(Player player, ItemStack stack) {
        if (!m_6898_(stack)) return false;
        if (getHealth() < getMaxHealth()) heal(2.0F);
        if (isBaby()) ageUp(10);
        else if (m_146764_() == 0 && canFallInLove()) m_27595_(player);
        return true;
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_6898_(stack)) return m_30580_(player, stack);
        return InteractionResult.PASS;
    }
}
