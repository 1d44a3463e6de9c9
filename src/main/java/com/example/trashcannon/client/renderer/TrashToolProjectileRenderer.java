package com.example.trashcannon.client.renderer;

import com.example.trashcannon.entity.TrashToolProjectile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Draws TrashToolProjectile by tool mode. Any mode other than 1 or 2 draws nothing of its own but
 * still reaches super. Both drawn modes need a Player owner.
 */
public class TrashToolProjectileRenderer extends EntityRenderer<TrashToolProjectile> {
    private static final ResourceLocation HOOK_TEXTURE = new ResourceLocation("textures/entity/fishing_hook.png");
    private static final RenderType HOOK_RENDER_TYPE = RenderType.m_110452_(HOOK_TEXTURE);
    private static final ResourceLocation FALLBACK_TEXTURE = new ResourceLocation("trashcannon", "textures/item/trash_cannon.png");

    public TrashToolProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    // Tool mode 1 draws a fishing hook with its line, mode 2 a lead with its item.
    @Override
    public void m_7392_(TrashToolProjectile entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        if (entity.getToolMode() == 1) {
            this.renderFishingHook(entity, partialTick, poseStack, buffer, light);
        } else if (entity.getToolMode() == 2) {
            this.renderLead(entity, partialTick, poseStack, buffer, light);
        }

        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, light);
    }

    private void renderFishingHook(TrashToolProjectile entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        // Only a Player owner is drawn. Any other owner, or none, skips both the hook and its
        // line.
        if (!(entity.m_19749_() instanceof Player player)) {
            return;
        }

        // Two entries are opened. The inner one carries the scale and rotations for the hook quad
        // and is closed after its four vertices. The outer one holds the line and is closed at the
        // end.
        poseStack.m_85836_();
        poseStack.m_85836_();
        poseStack.m_85841_(0.5F, 0.5F, 0.5F);
        poseStack.m_252781_(this.f_114476_.m_253208_());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();
        VertexConsumer hookConsumer = buffer.m_6299_(HOOK_RENDER_TYPE);
        // The four corners form a unit square that vertex() shifts by -0.5 to centre it. u follows
        // x, while v runs opposite to y.
        vertex(hookConsumer, matrix4f, matrix3f, light, 0.0F, 0, 0, 1);
        vertex(hookConsumer, matrix4f, matrix3f, light, 1.0F, 0, 1, 1);
        vertex(hookConsumer, matrix4f, matrix3f, light, 1.0F, 1, 1, 0);
        vertex(hookConsumer, matrix4f, matrix3f, light, 0.0F, 1, 0, 0);
        poseStack.m_85849_();

        // i is +1 for a right main arm and -1 otherwise. d2 = ±0.35 shifts the line start sideways
        // toward that side.
        int i = player.m_5737_() == HumanoidArm.RIGHT ? 1 : -1;
        float yawRadians = Mth.m_14179_(partialTick, player.f_20884_, player.f_20883_) * ((float) Math.PI / 180F);
        double d0 = Math.sin(yawRadians);
        double d1 = Math.cos(yawRadians);
        double d2 = i * 0.35D;
        // The line start is the interpolated player position, moved 0.35 sideways and 0.8 along
        // the body yaw. Its height adds m_20192_ to the interpolated y and drops 0.45.
        double d3 = Mth.m_14139_(partialTick, player.f_19854_, player.m_20185_()) - d1 * d2 - d0 * 0.8D;
        double d4 = player.f_19855_ + player.m_20192_() + (player.m_20186_() - player.f_19855_) * partialTick - 0.45D;
        double d5 = Mth.m_14139_(partialTick, player.f_19856_, player.m_20189_()) - d0 * d2 + d1 * 0.8D;

        double d6 = Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_());
        // With the 0.25 that stringVertex adds to every point, t=1 lands exactly on the hand point
        // and t=0 sits 0.25 above the hook entity.
        double d7 = Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()) + 0.25D;
        double d8 = Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_());
        // f3..f5 span from the hook entity to the hand; the line is built in entity-relative
        // space.
        float f3 = (float) (d3 - d6);
        float f4 = (float) (d4 - d7);
        float f5 = (float) (d5 - d8);

        VertexConsumer lineConsumer = buffer.m_6299_(RenderType.m_173247_());
        PoseStack.Pose linePose = poseStack.m_85850_();

        // Each segment runs from t=j/16 to t=(j+1)/16.
        for (int j = 0; j <= 16; j++) {
            stringVertex(f3, f4, f5, lineConsumer, linePose, fraction(j, 16), fraction(j + 1, 16));
        }

        poseStack.m_85849_();
    }

    private void renderLead(TrashToolProjectile entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        if (!(entity.m_19749_() instanceof Player player)) {
            return;
        }

        // The strip runs from anchorPos to the player's leash point. All vertex coordinates are
        // relative to the interpolated knot position.
        Vec3 anchorPos = entity.getAnchorPos(partialTick);
        // Adding π/2 to the body yaw sets the angle used to rotate the m_245894_ offset into world
        // x and z.
        float yawRadians = Mth.m_14179_(partialTick, player.f_20884_, player.f_20883_) * ((float) Math.PI / 180F) + ((float) Math.PI / 2F);
        Vec3 leashOffset = player.m_245894_(partialTick);
        double d0 = Math.cos(yawRadians) * leashOffset.f_82481_ + Math.sin(yawRadians) * leashOffset.f_82479_;
        double d1 = Math.sin(yawRadians) * leashOffset.f_82481_ - Math.cos(yawRadians) * leashOffset.f_82479_;
        Vec3 leashAttachPos = new Vec3(
                Mth.m_14139_(partialTick, player.f_19854_, player.m_20185_()) + d0,
                Mth.m_14139_(partialTick, player.f_19855_, player.m_20186_()) + leashOffset.f_82480_,
                Mth.m_14139_(partialTick, player.f_19856_, player.m_20189_()) + d1
        );

        double knotX = Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_());
        double knotY = Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_());
        double knotZ = Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_());

        poseStack.m_85836_();

        // f3..f5 place the anchor relative to the knot; f6..f8 are the span from the anchor to the
        // attach point.
        float f3 = (float) (anchorPos.f_82479_ - knotX);
        float f4 = (float) (anchorPos.f_82480_ - knotY);
        float f5 = (float) (anchorPos.f_82481_ - knotZ);
        float f6 = (float) (leashAttachPos.f_82479_ - anchorPos.f_82479_);
        float f7 = (float) (leashAttachPos.f_82480_ - anchorPos.f_82480_);
        float f8 = (float) (leashAttachPos.f_82481_ - anchorPos.f_82481_);

        VertexConsumer leashConsumer = buffer.m_6299_(RenderType.m_110475_());
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        // (f10, f11) takes the horizontal span (f6, f8) with x and z swapped, giving a sideways
        // offset for the strip width.
        float f9 = Mth.m_264536_(f6 * f6 + f8 * f8) * 0.025F / 2.0F;
        float f10 = f8 * f9;
        float f11 = f6 * f9;
        BlockPos blockpos = BlockPos.m_274446_(anchorPos);
        BlockPos blockpos1 = BlockPos.m_274446_(leashAttachPos);
        // Light is sampled once at each end and blended per step in addVertexPair.
        int j = this.m_6086_(entity, blockpos);
        int k = this.m_6086_(entity, blockpos1);
        int l = entity.m_9236_().m_45517_(LightLayer.SKY, blockpos);
        int i = entity.m_9236_().m_45517_(LightLayer.SKY, blockpos1);

        // There are two passes of 25 steps (0..24). The first raises one edge by 0.025, and the
        // reversed pass raises the other, so the edges swap heights.
        for (int j1 = 0; j1 <= 24; j1++) {
            addVertexPair(leashConsumer, matrix4f, f3, f4, f5, f6, f7, f8, j, k, l, i, 0.025F, 0.025F, f10, f11, j1, false);
        }

        for (int k1 = 24; k1 >= 0; k1--) {
            addVertexPair(leashConsumer, matrix4f, f3, f4, f5, f6, f7, f8, j, k, l, i, 0.025F, 0.0F, f10, f11, k1, true);
        }

        poseStack.m_85849_();
        // The item is drawn after the leash entry is closed, so it sits at the entity origin.
        renderLeadItem(entity, partialTick, poseStack, buffer, light);
    }

    private void renderLeadItem(TrashToolProjectile entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        ItemStack itemstack = entity.getItem();
        if (!itemstack.m_41619_()) {
            Minecraft.m_91087_().m_91291_().m_269128_(itemstack, ItemDisplayContext.GROUND, light, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), 0);
        }

        poseStack.m_85849_();
    }

    private static float fraction(int value, int max) {
        return (float) value / max;
    }

    private static void vertex(VertexConsumer consumer, Matrix4f matrix4f, Matrix3f matrix3f, int light, float x, int y, int u, int v) {
        consumer.m_252986_(matrix4f, x - 0.5F, (float) y - 0.5F, 0.0F).m_6122_(255, 255, 255, 255).m_7421_((float) u, (float) v).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(matrix3f, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    private static void stringVertex(float x, float y, float z, VertexConsumer consumer, PoseStack.Pose pose, float start, float end) {
        float f = x * start;
        // Height follows y·(t²+t)/2, rising from 0 at t=0 to y at t=1. For example, t=0.5 gives
        // 0.375·y, below the straight-line 0.5·y, so the line sags.
        float f1 = y * (start * start + start) * 0.5F + 0.25F;
        float f2 = z * start;
        float f3 = x * end - f;
        float f4 = y * (end * end + end) * 0.5F + 0.25F - f1;
        float f5 = z * end - f2;
        // The normal is the unit direction of this segment.
        float f6 = Mth.m_14116_(f3 * f3 + f4 * f4 + f5 * f5);
        float f7 = f3 / f6;
        float f8 = f4 / f6;
        float f9 = f5 / f6;
        consumer.m_252986_(pose.m_252922_(), f, f1, f2).m_6122_(0, 0, 0, 255).m_252939_(pose.m_252943_(), f7, f8, f9).m_5752_();
    }

    // Emits one segment of the leash strip; the y offset sags the strip toward its lower end.
    private static void addVertexPair(VertexConsumer consumer, Matrix4f matrix4f, float x, float y, float z, float dx, float dy, float dz, int blockLightA, int blockLightB, int skyLightA, int skyLightB, float widthA, float widthB, float offX, float offZ, int step, boolean reverse) {
        // f runs from 0 at the anchor end to 1 at the attach end. Block and sky light are blended
        // by f and then packed.
        float f = step / 24.0F;
        int i = (int) Mth.m_14179_(f, blockLightA, blockLightB);
        int j = (int) Mth.m_14179_(f, skyLightA, skyLightB);
        int k = LightTexture.m_109885_(i, j);
        // Alternate steps are darkened to 0.7. reverse flips which parity is dark, so the two
        // passes shade opposite steps.
        float f1 = step % 2 == (reverse ? 1 : 0) ? 0.7F : 1.0F;
        float f2 = 0.5F * f1;
        float f3 = 0.4F * f1;
        float f4 = 0.3F * f1;
        float f5 = x + dx * f;
        // Upward spans follow dy·f² and downward spans dy−dy·(1−f)². For example, with f=0.5, dy=2
        // gives 0.5 and dy=−2 gives −1.5, both below the straight line.
        float f6 = y + (dy > 0.0F ? dy * f * f : dy - dy * (1.0F - f) * (1.0F - f));
        float f7 = z + dz * f;
        consumer.m_252986_(matrix4f, f5 - offX, f6 + widthB, f7 + offZ).m_85950_(f2, f3, f4, 1.0F).m_85969_(k).m_5752_();
        consumer.m_252986_(matrix4f, f5 + offX, f6 + widthA - widthB, f7 - offZ).m_85950_(f2, f3, f4, 1.0F).m_85969_(k).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(TrashToolProjectile entity) {
        // Only mode 1 reports the hook texture. Every other mode, including 2, reports the cannon
        // texture.
        return entity.getToolMode() == 1 ? HOOK_TEXTURE : FALLBACK_TEXTURE;
    }
}
