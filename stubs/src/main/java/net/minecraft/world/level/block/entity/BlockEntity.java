// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity: data attached to a block position, saved to NBT.
package net.minecraft.world.level.block.entity;

import org.jetbrains.annotations.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> type;
    @Nullable protected Level f_58857_;
    protected final BlockPos f_58858_;
    private boolean removed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
    }

    public void m_142466_(CompoundTag tag) {}
    protected void m_183515_(CompoundTag tag) {}

    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** Marks the data changed; there are no chunks to save, so nothing else happens. */
    public void m_6596_() {}

    public void m_142339_(Level level) { this.f_58857_ = level; }
    public BlockPos getBlockPos() { return f_58858_; }
    public void setBlockState(BlockState state) {}
    public BlockEntityType<?> getType() { return type; }
    public boolean isRemoved() { return removed; }
    public void setRemoved() { removed = true; }
}
