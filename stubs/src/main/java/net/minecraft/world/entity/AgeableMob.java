// Stand-in for Minecraft's net.minecraft.world.entity.AgeableMob: age in ticks (negative = baby, positive = breeding cooldown), counting toward 0.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends Mob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public int m_146764_() { return age; }

    public boolean isBaby() { return age < 0; }

    /** A baby grows by the given seconds (never past adult). */
    public void ageUp(int seconds) {
        if (age < 0) age = Math.min(0, age + seconds * 20);
    }

    @Override
    protected void aiStep() {
        super.aiStep();
        if (m_9236_().f_46443_) return;
        if (age < 0) age++;
        else if (age > 0) age--;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", age);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        age = tag.m_128451_("Age");
    }
}
