/*
 * Draws the block state an entity carries, in one of three ways. A MODEL shape goes through the
 * baked-model renderer taken from the dispatcher. Any other shape except INVISIBLE goes through
 * the block entity renderer registered for the entity's render block entity. INVISIBLE draws
 * nothing. The pose is shifted half a block on x and z before either path and restored afterwards,
 * and then the base entity rendering runs.
 */
package com.example.trashcannon.client.renderer;

import com.example.trashcannon.entity.TrashCarriedBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Renderer for {@link TrashCarriedBlockEntity}, the entity that carries a
 * block state.
 *
 * <p>Two paths render the block:
 *
 * <ol>
 *   <li>{@link RenderShape#MODEL}: the baked block model is drawn through
 *       the {@link BlockRenderDispatcher}'s model renderer.</li>
 *   <li>Any other visible shape: the carried block entity, if any, is
 *       drawn by its registered {@link BlockEntityRenderer}, looked up via
 *       the {@link BlockEntityRenderDispatcher}.</li>
 * </ol>
 */
public class TrashCarriedBlockRenderer extends EntityRenderer<TrashCarriedBlockEntity> {

    private final BlockRenderDispatcher blockRenderer;

    public TrashCarriedBlockRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // The dispatcher is fetched once from the context and reused on every frame.
        this.blockRenderer = ctx.m_234597_();
        this.f_114477_ = 0.5f;
    }

    @Override
    public void m_7392_(TrashCarriedBlockEntity carriedEntity, float yaw, float partialTicks,
            PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        BlockState carriedState = carriedEntity.getCarriedState();
        // This returns before the pose stack is touched and before super is called, so for such
        // states neither the block nor the base entity rendering is drawn.
        if (carriedState.m_60795_()) {
            return;
        }

        // This m_85836_ call is matched by the m_85849_ call before super, so the half-block shift
        // applies to both branches and does not leak out to the caller.
        poseStack.m_85836_();
        // Centre the block horizontally on the entity.
        poseStack.m_85837_(-0.5, 0.0, -0.5);

        if (carriedState.m_60799_() == RenderShape.MODEL) {
            Level level = carriedEntity.m_9236_();
            // The position is rebuilt each frame from the entity's coordinates. It is passed as
            // the block position and also feeds the state-derived value handed to the model
            // renderer.
            BlockPos pos = BlockPos.m_274561_(carriedEntity.m_20185_(), carriedEntity.m_20186_(), carriedEntity.m_20189_());
            net.minecraft.client.renderer.RenderType renderType
                    = ItemBlockRenderTypes.m_109284_(carriedState, false);
            VertexConsumer buf = buffer.m_6299_(renderType);
            blockRenderer.m_110937_().m_234379_(
                    level,
                    blockRenderer.m_110910_(carriedState),
                    carriedState,
                    pos,
                    poseStack,
                    buf,
                    false,
                    RandomSource.m_216327_(),
                    carriedState.m_60726_(pos),
                    OverlayTexture.f_118083_
            );
        } else if (carriedState.m_60799_() != RenderShape.INVISIBLE) {
            // If the entity has no render block entity, or no renderer is registered for it, this
            // branch draws nothing and only the base rendering runs.
            BlockEntity be = carriedEntity.getRenderBlockEntity();
            if (be != null) {
                BlockEntityRenderDispatcher berd = Minecraft.m_91087_().m_167982_();
                BlockEntityRenderer<BlockEntity> renderer = berd.m_112265_(be);
                if (renderer != null) {
                    renderer.m_6922_(be, partialTicks, poseStack, buffer, packedLight, OverlayTexture.f_118083_);
                }
            }
        }

        poseStack.m_85849_();
        super.m_7392_(carriedEntity, yaw, partialTicks, poseStack, buffer, packedLight);
    }

    /** Blocks do not carry entity textures — return the block atlas. */
    @Override
    public ResourceLocation m_5478_(TrashCarriedBlockEntity entity) {
        // Both drawing paths sample from the block atlas, so it is returned here instead of an
        // entity texture.
        return TextureAtlas.f_118259_;
    }
}
