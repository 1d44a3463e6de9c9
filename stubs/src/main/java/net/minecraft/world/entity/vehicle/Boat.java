// Stand-in for Minecraft's net.minecraft.world.entity.vehicle.Boat: an oak boat that falls and slides; drops the oak boat item.
package net.minecraft.world.entity.vehicle;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Boat extends Entity {
    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
        this.f_19850_ = true;
    }


    public Item m_38369_() { return Items.OAK_BOAT; }

    @Override
    public boolean isPickable() { return !m_213877_(); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The boat falls and slides even on water here. Minecraft's boat floats and is steered by
        // its rider.
        if (!m_9236_().f_46443_) fallAndMove(0.04, 0.9);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128359_("Type", "oak");
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }
}
