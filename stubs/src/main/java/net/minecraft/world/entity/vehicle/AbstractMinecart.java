// Stand-in for Minecraft's net.minecraft.world.entity.vehicle.AbstractMinecart: a cart that falls and slides (no rails); riders can be ejected.
package net.minecraft.world.entity.vehicle;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractMinecart extends Entity {
    protected AbstractMinecart(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19850_ = true;
    }


    @Override
    public boolean isPickable() { return !m_213877_(); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) fallAndMove(0.04, 0.95);
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * Writes nothing, while Minecraft's minecart stores its custom display block in the tag.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }
}
