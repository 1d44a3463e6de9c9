// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape: a block shape as a list of boxes in block-local (0..1) space.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public List<AABB> toAabbs() { return boxes; }

    /** First hit of the segment on this shape placed at pos, or null. */
    @Nullable public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) { return AABB.clip(boxes, from, to, pos); }

    @Override public String toString() { return "VoxelShape" + boxes; }
}
