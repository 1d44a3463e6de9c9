// Stand-in for Minecraft's net.minecraft.world.item.Item: an item type with stack size, durability, food and the use hooks (Forge defaults included).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import org.jetbrains.annotations.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item implements ItemLike {
    /** Block -> its item, filled by the BlockItem constructor; Block.asItem reads it. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;
    private final int maxDamage;
    @Nullable private final FoodProperties foodProperties;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.foodProperties = properties.foodProperties;
    }

    @Override public Item m_5456_() { return this; }

    public int getMaxStackSize() { return maxStackSize; }
    public int getMaxDamage() { return maxDamage; }
    public boolean canBeDepleted() { return maxDamage > 0; }
    public boolean m_41472_() { return foodProperties != null; }
    @Nullable public FoodProperties getFoodProperties() { return foodProperties; }

    public String m_5524_() {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
        // Any slash in the path stays here; Minecraft turns slashes into dots.
        return "item." + id.getNamespace() + "." + id.getPath();
    }
    public String getDescriptionId(ItemStack stack) { return m_5524_(); }
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(getDescriptionId(stack)); }

    /** Right-click in air: food starts being eaten, anything else passes. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Starts eating whatever the hunger; Minecraft fails unless the player can eat or the food
        // may always be eaten.
        if (m_41472_()) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return InteractionResult.PASS; }
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {}
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}

    /** End of eating/drinking: an edible item is used up (kept by creative players). */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Only shrinks the stack here; Minecraft's eating step also feeds the entity and plays the
        // eating sound.
        if (m_41472_() && !(entity instanceof Player p && p.m_7500_())) stack.m_41774_(1);
        return stack;
    }

    public int m_8105_(ItemStack stack) {
        return m_41472_() ? (foodProperties.isFastFood() ? 16 : 32) : 0;
    }
    public UseAnim m_6164_(ItemStack stack) { return m_41472_() ? UseAnim.EAT : UseAnim.NONE; }
    /**
     * Always false here; Minecraft gives enchanted stacks the glint.
     */
    public boolean m_41463_(ItemStack stack) { return false; }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {}
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {}

    public boolean m_8120_(ItemStack stack) { return getMaxStackSize() == 1 && canBeDepleted(); }
    public int m_6473_() { return 0; }

    /** Forge: whether the enchanting table may offer this enchantment. */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return enchantment.canEnchant(stack);
    }

    /** Forge: hands the client extensions (custom renderer) to Forge; none by default. */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    @Override public String toString() { return String.valueOf(BuiltInRegistries.f_257033_.m_7981_(this)); }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable FoodProperties foodProperties;

        public Properties m_41487_(int max) {
            // Minecraft throws a plain RuntimeException at this point.
            if (maxDamage > 0) throw new IllegalStateException("An item with durability cannot stack");
            this.maxStackSize = max;
            return this;
        }
        public Properties durability(int max) { this.maxDamage = max; this.maxStackSize = 1; return this; }
        public Properties food(FoodProperties food) { this.foodProperties = food; return this; }
        /**
         * The item is ignored here; Minecraft keeps it as the crafting remainder.
         */
        public Properties craftRemainder(Item item) { return this; }
    }
}
