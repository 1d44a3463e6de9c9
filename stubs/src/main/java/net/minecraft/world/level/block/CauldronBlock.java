// Stand-in for Minecraft's net.minecraft.world.level.block.CauldronBlock: the empty cauldron; a water bucket fills it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CauldronBlock extends AbstractCauldronBlock {
    public CauldronBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override protected InteractionResult interact(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack) {
        // Only a water bucket acts; Minecraft also fills from lava, powder snow and water bottles.
        if (!stack.m_150930_(Items.f_42447_)) return InteractionResult.PASS;
        if (!level.f_46443_) {
            level.m_7731_(pos, Blocks.WATER_CAULDRON.m_49966_().m_61124_(LayeredCauldronBlock.LEVEL, 3), f_152402_);
            exchange(level, player, hand, stack, new ItemStack(Items.f_42446_));
        }
        return done(level);
    }
}
