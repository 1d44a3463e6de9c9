// Stand-in for Minecraft's net.minecraft.world.level.Explosion: removes breakable blocks within the radius and hurts living entities near by.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    @Nullable private final Entity source;
    private final Vec3 center;
    private final float radius;
    private final boolean breakBlocks;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, boolean breakBlocks) {
        this.level = level;
        this.source = source;
        this.center = new Vec3(x, y, z);
        this.radius = radius;
        this.breakBlocks = breakBlocks;
    }

    /** Blocks of hardness 0 (inclusive) to 100 (exclusive) whose centre is within the radius are removed (no loot). */
    public void explode() {
        if (breakBlocks) {
            BlockPos c = BlockPos.m_274446_(center);
            int r = (int) Math.ceil(radius);
            for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
                BlockPos pos = c.m_7918_(dx, dy, dz);
                // Unlike Minecraft, which casts rays weakened by each block's blast resistance,
                // blocks are chosen by distance and hardness alone.
                if (Vec3.m_82512_(pos).m_82554_(center) > radius) continue;
                BlockState state = level.m_8055_(pos);
                float h = state.m_60800_(level, pos);
                if (!state.m_60795_() && h >= 0 && h < 100) toBlow.add(pos);
            }
            for (BlockPos pos : toBlow) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
        double reach = radius * 2.0;
        AABB box = new AABB(center.f_82479_ - reach, center.f_82480_ - reach, center.f_82481_ - reach,
                center.f_82479_ + reach, center.f_82480_ + reach, center.f_82481_ + reach);
        int hurt = 0;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, box)) {
            double dist = e.m_20182_().m_82554_(center) / reach;
            if (dist > 1.0) continue;
            // Impact is not scaled by how much of the entity the blast can see, as it is in
            // Minecraft, so walls give no cover.
            double impact = 1.0 - dist;
            float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
            if (e.m_6469_(e.m_269291_().explosion(source, source), damage)) hurt++;
            Vec3 away = e.m_20182_().m_82546_(center);
            if (away.m_82556_() > 1.0E-8) e.m_20256_(e.m_20184_().m_82549_(away.m_82541_().m_82490_(impact)));
        }
        level.record(String.format("[explosion] at (%.2f, %.2f, %.2f) power %.1f: %d blocks removed, %d entities hurt",
                center.f_82479_, center.f_82480_, center.f_82481_, radius, toBlow.size(), hurt));
    }
}
