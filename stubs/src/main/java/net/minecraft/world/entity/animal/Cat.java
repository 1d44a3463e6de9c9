// Stand-in for Minecraft's net.minecraft.world.entity.animal.Cat: an animal with 10 health that eats fish (no taming or AI).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Cat extends Animal {
    public Cat(EntityType<? extends Cat> type, Level level) {
        super(type, level);
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(10.0);
        setHealth(10.0F);
    }

    /** Cats eat fish. */
    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.COD);
    }
}
