// Stand-in for Minecraft's net.minecraft.world.level.block.AbstractCauldronBlock: a cauldron that reacts to the item in the hand.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public abstract class AbstractCauldronBlock extends Block {
    protected AbstractCauldronBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return interact(state, level, pos, player, hand, player.m_21120_(hand));
    }

    /** PASS when the held item does nothing with this cauldron. */
    protected abstract InteractionResult interact(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack);

    protected static InteractionResult done(Level level) { return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME; }

    /** One used item turns into result: in the hand if it was the last one, else into the inventory (creative keeps the hand). */
    protected static void exchange(Level level, Player player, InteractionHand hand, ItemStack used, ItemStack result) {
        if (level.f_46443_) return;
        if (player.m_7500_()) {
            player.m_150109_().m_36054_(result);
            return;
        }
        used.m_41774_(1);
        if (used.m_41619_()) player.m_21008_(hand, result);
        else if (!player.m_150109_().m_36054_(result)) Block.m_49840_(level, BlockPos.m_274446_(player.m_20182_()), result);
    }
}
