// Stand-in for Minecraft's net.minecraft.client.renderer.entity.ItemRenderer: records each item it is asked to draw and hands items with a custom renderer to it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack,
            MultiBufferSource buffer, Level level, int seed) {
        render(stack, context, poseStack, buffer, packedLight, packedOverlay, "");
    }

    public void m_269491_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack,
            MultiBufferSource buffer, Level level, int packedLight, int packedOverlay, int seed) {
        render(stack, context, poseStack, buffer, packedLight, packedOverlay, " held by #" + entity.m_19879_());
    }

    private void render(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffer,
            int packedLight, int packedOverlay, String holder) {
        if (stack.m_41619_()) return;
        BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
        // Nothing is drawn into the buffer: the stub only prints a line and passes items with a
        // custom renderer on to it, unlike Minecraft, which renders each non-empty stack through
        // its baked model.
        Minecraft.m_91087_().recordDraw("item " + describe(stack) + " " + context + holder + " at " + Minecraft.translation(poseStack)
                + (custom == null ? "" : " by " + custom.getClass().getSimpleName()));
        if (custom != null) custom.renderByItem(stack, context, poseStack, buffer, packedLight, packedOverlay);
    }

    /** "count id", e.g. "3 minecraft:stone". */
    public static String describe(ItemStack stack) {
        return stack.m_41613_() + " " + BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
    }
}
