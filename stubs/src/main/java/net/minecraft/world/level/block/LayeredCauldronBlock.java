// Stand-in for Minecraft's net.minecraft.world.level.block.LayeredCauldronBlock: a water cauldron with 1..3 levels; buckets and bottles take water.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LayeredCauldronBlock extends AbstractCauldronBlock {
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_CAULDRON;

    public LayeredCauldronBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(LEVEL); }
    @Override public Item m_5456_() { return Blocks.CAULDRON.m_5456_(); }

    @Override protected InteractionResult interact(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack) {
        int water = state.m_61143_(LEVEL);
        // No sound, game event or statistic follows these changes, unlike Minecraft.
        if (stack.m_150930_(Items.f_42447_)) {
            if (!level.f_46443_) {
                level.m_7731_(pos, state.m_61124_(LEVEL, 3), f_152402_);
                exchange(level, player, hand, stack, new ItemStack(Items.f_42446_));
            }
            return done(level);
        }
        if (stack.m_150930_(Items.f_42446_) && water == 3) {
            if (!level.f_46443_) {
                level.m_7731_(pos, Blocks.CAULDRON.m_49966_(), f_152402_);
                exchange(level, player, hand, stack, new ItemStack(Items.f_42447_));
            }
            return done(level);
        }
        if (stack.m_150930_(Items.f_42590_)) {
            if (!level.f_46443_) {
                level.m_7731_(pos, water > 1 ? state.m_61124_(LEVEL, water - 1) : Blocks.CAULDRON.m_49966_(), f_152402_);
                exchange(level, player, hand, stack, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_));
            }
            return done(level);
        }
        // Other items pass; Minecraft also adds a level from water bottles and washes dyed leather
        // armor, banners and shulker boxes.
        return InteractionResult.PASS;
    }
}
