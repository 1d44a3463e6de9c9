// Stand-in for Minecraft's net.minecraft.world.item.BucketItem: an empty or fluid bucket; emptyContents pours the fluid into a free spot.
package net.minecraft.world.item;

import org.jetbrains.annotations.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;

public class BucketItem extends Item {
    private final Fluid content;

    public BucketItem(Fluid content, Item.Properties properties) {
        super(properties);
        this.content = content;
    }

    /** Forge 5-arg form: pours the fluid at pos if air or replaceable, else next to the hit face. */
    public boolean emptyContents(@Nullable Player player, Level level, BlockPos pos, @Nullable BlockHitResult hit, @Nullable ItemStack container) {
        if (content == Fluids.EMPTY) return false;
        BlockState state = level.m_8055_(pos);
        if (state.canBeReplaced()) {
            if (!level.f_46443_) level.m_7731_(pos, content.defaultFluidState().m_76188_(), 11);
            return true;
        }
        return hit != null && emptyContents(player, level, hit.m_82425_().m_121945_(hit.m_82434_()), null, container);
    }
}
