// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Arrow: the plain or tipped arrow; keeps the potion data of the arrow item it came from.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class Arrow extends AbstractArrow {
    @Nullable private CompoundTag effectsTag;

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, LivingEntity shooter) {
        super(EntityType.ARROW, shooter, level);
    }

    /** Takes the potion data (tag) of a tipped arrow item; a plain arrow has none. */
    public void m_36878_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        effectsTag = tag == null || tag.m_128456_() ? null : tag.m_6426_();
    }

    @Nullable public CompoundTag getEffectsTag() { return effectsTag; }
}
