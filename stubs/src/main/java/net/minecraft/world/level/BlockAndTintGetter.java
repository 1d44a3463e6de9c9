// Stand-in for Minecraft's net.minecraft.world.level.BlockAndTintGetter: block reads plus light levels (what a block model is drawn against).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter extends BlockGetter {
    int m_45517_(LightLayer layer, BlockPos pos);
}
