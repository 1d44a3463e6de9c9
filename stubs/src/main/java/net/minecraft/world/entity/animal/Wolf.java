// Stand-in for Minecraft's net.minecraft.world.entity.animal.Wolf: an animal with 8 health that eats meat (no taming or AI).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Wolf extends Animal {
    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(8.0);
        setHealth(8.0F);
    }

    /** Wolves eat meat. */
    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_41720_().m_41472_() && stack.m_41720_().getFoodProperties().isMeat();
    }
}
