// Stand-in for Minecraft's net.minecraft.world.level.BlockAndTintGetter: block reads plus light levels (what a block model is drawn against).
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
