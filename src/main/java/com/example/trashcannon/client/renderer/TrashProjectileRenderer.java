package com.example.trashcannon.client.renderer;

import com.example.trashcannon.entity.TrashProjectile;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Generic projectile renderer for {@link TrashProjectile} subclasses.
 *
 * <p>Draws the projectile's carried {@link ItemStack} through the vanilla
 * item renderer in ground display context.</p>
 */
public class TrashProjectileRenderer<T extends TrashProjectile> extends EntityRenderer<T> {

    /**
     * This is the same path as the cannon item texture. It is only reported by m_5478_; the item
     * draw below never uses it.
     */
    private static final ResourceLocation FALLBACK_TEXTURE
            = new ResourceLocation("trashcannon", "textures/item/trash_cannon.png");

    public TrashProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(T projectile, float yaw, float partialTicks, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight) {
        // This is opened before the empty check so the matching m_85849_ runs on both paths,
        // keeping the stack balanced for super.
        poseStack.m_85836_();
        ItemStack stack = projectile.getItem();
        // An empty stack draws nothing, but the entity still reaches the super call.
        if (!stack.m_41619_()) {
            Minecraft.m_91087_().m_91291_().m_269128_(
                    stack,
                    ItemDisplayContext.GROUND,
                    packedLight,
                    OverlayTexture.f_118083_,
                    poseStack,
                    buffer,
                    projectile.m_9236_(),
                    0
            );
        }
        poseStack.m_85849_();
        super.m_7392_(projectile, yaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Items don't have an entity texture; the cannon's item texture is
     * returned as a placeholder. The actual draw is the item renderer
     * call above.
     */
    @Override
    public ResourceLocation m_5478_(T projectile) {
        return FALLBACK_TEXTURE;
    }
}
