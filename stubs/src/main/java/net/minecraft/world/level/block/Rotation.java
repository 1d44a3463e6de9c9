// Stand-in for Minecraft's net.minecraft.world.level.block.Rotation: quarter turns about the vertical axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    CLOCKWISE_90(1);

    private final int quarters;

    Rotation(int quarters) { this.quarters = quarters; }

    public Direction m_55954_(Direction dir) {
        if (dir.getAxis() == Direction.Axis.Y) return dir;
        for (int i = 0; i < quarters; i++) dir = dir.getClockWise();
        return dir;
    }
}
