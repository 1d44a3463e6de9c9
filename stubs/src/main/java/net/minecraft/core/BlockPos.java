// Stand-in for Minecraft's net.minecraft.core.BlockPos: an immutable block position with neighbour/offset helpers and long packing.
package net.minecraft.core;

import net.minecraft.util.Mth;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
    private static final int XZ_BITS = 26, Y_BITS = 12;

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static BlockPos m_274561_(double x, double y, double z) { return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }
    public static BlockPos m_274446_(Position p) { return m_274561_(p.x(), p.y(), p.z()); }

    /** Packs x (26 bits), y (12 bits) and z (26 bits) into one long. */
    public long m_121878_() {
        // The layout differs from Minecraft: here x takes bits 38-63, y 26-37 and z 0-25, while
        // Minecraft puts z at 12-37 and y at 0-11, so these longs don't match the game's.
        return ((long) m_123341_() & ((1L << XZ_BITS) - 1)) << (Y_BITS + XZ_BITS)
                | ((long) m_123342_() & ((1L << Y_BITS) - 1)) << XZ_BITS
                | ((long) m_123343_() & ((1L << XZ_BITS) - 1));
    }

    public static BlockPos m_122022_(long packed) {
        int x = (int) (packed >> (Y_BITS + XZ_BITS));
        int y = (int) (packed << (64 - Y_BITS - XZ_BITS) >> (64 - Y_BITS));
        int z = (int) (packed << (64 - XZ_BITS) >> (64 - XZ_BITS));
        return new BlockPos(x, y, z);
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }
    public BlockPos m_121945_(Direction d) { return relative(d, 1); }
    public BlockPos relative(Direction d, int n) { return m_7918_(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }
    public BlockPos m_6625_(int n) { return m_7918_(0, -n, 0); }
}
