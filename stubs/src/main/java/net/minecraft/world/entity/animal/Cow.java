// Stand-in for Minecraft's net.minecraft.world.entity.animal.Cow: an animal that fills an empty bucket with milk.
package net.minecraft.world.entity.animal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Milking plays no sound here, unlike Minecraft, and returns SUCCESS on the server, where
 * Minecraft's sidedSuccess gives CONSUME.
 */
public class Cow extends Animal {
    public Cow(EntityType<? extends Cow> type, Level level) {
        super(type, level);
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(10.0);
        setHealth(10.0F);
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_150930_(Items.f_42446_) && !isBaby()) {
            ItemStack milk = new ItemStack(Items.f_42455_);
            if (player.m_7500_()) {
                boolean has = false;
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) has |= player.m_150109_().m_8020_(i).m_150930_(Items.f_42455_);
                if (!has) player.m_150109_().m_36054_(milk);
            } else {
                stack.m_41774_(1);
                if (stack.m_41619_()) player.m_21008_(hand, milk);
                else if (!player.m_150109_().m_36054_(milk) || !milk.m_41619_()) player.m_19983_(milk);
            }
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }
}
