// Stand-in for Minecraft's net.minecraft.world.item.BlockItem: the item form of a block; placing it sets the block and applies BlockStateTag/BlockEntityTag.
package net.minecraft.world.item;

import java.util.Optional;
import org.jetbrains.annotations.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockItem extends Item {
    public static final String f_150696_ = "BlockEntityTag";
    public static final String BLOCK_STATE_TAG = "BlockStateTag";

    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block m_40614_() { return block; }

    @Override public String m_5524_() { return block.getDescriptionId(); }

    @Override public InteractionResult m_6225_(UseOnContext context) { return m_40576_(new BlockPlaceContext(context)); }

    /** Places the block at the context's position; the stack shrinks unless the player is creative. */
    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.canPlace()) return InteractionResult.FAIL;
        BlockState state = block.m_5573_(context);
        if (state == null) return InteractionResult.FAIL;
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        ItemStack stack = context.m_43722_();
        state = applyBlockStateTag(state, stack.m_41737_(BLOCK_STATE_TAG));
        for (net.minecraft.world.phys.AABB box : state.getCollisionShape(level, pos).toAabbs()) {
            // a living entity inside the new block's shape blocks the placement
            if (!level.m_45976_(net.minecraft.world.entity.LivingEntity.class, box.move(pos)).isEmpty()) return InteractionResult.FAIL;
        }
        if (!level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        // Unlike Minecraft, no setPlacedBy call, placement sound or game event follows setting the
        // block.
        updateCustomBlockEntityTag(level, context.m_43723_(), pos, stack);
        Player player = context.m_43723_();
        if (player == null || !player.m_7500_()) stack.m_41774_(1);
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }

    private static BlockState applyBlockStateTag(BlockState state, @Nullable CompoundTag tag) {
        if (tag == null) return state;
        for (Property<?> property : state.m_61147_()) {
            if (tag.m_128441_(property.m_61708_())) state = withValue(state, property, tag.getString(property.m_61708_()));
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value) {
        Optional<T> parsed = property.getValue(value);
        return parsed.isPresent() ? state.m_61124_(property, parsed.get()) : state;
    }

    /** Merges the stack's BlockEntityTag into the new block entity's data and reloads it. */
    public static boolean updateCustomBlockEntityTag(Level level, @Nullable Player player, BlockPos pos, ItemStack stack) {
        CompoundTag data = stack.m_41737_(f_150696_);
        // Minecraft also refuses the merge for block entities whose NBT only operators may set,
        // unless the player can use game master blocks.
        if (data == null || level.f_46443_) return false;
        BlockEntity be = level.m_7702_(pos);
        if (be == null) return false;
        CompoundTag current = be.m_187482_();
        CompoundTag before = current.m_6426_();
        current.m_128391_(data);
        if (current.equals(before)) return false;
        be.m_142466_(current);
        be.m_6596_();
        return true;
    }
}
