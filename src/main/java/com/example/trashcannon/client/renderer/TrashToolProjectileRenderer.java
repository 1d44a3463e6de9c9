/*
 * Draws a TrashToolProjectile according to its tool mode, and only when its owner is a Player. In
 * mode 1 it draws a textured hook quad plus a curved black line from the hook to the owner's hand.
 * In mode 2 it draws a sagging brown strip from the entity's anchor to the owner's leash attach
 * point, then the entity's item at its origin. Every other mode draws only the base entity
 * rendering. Both tool paths interpolate every position by partialTick, so the hook, hand and
 * anchor move smoothly between ticks.
 */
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

public class TrashToolProjectileRenderer extends EntityRenderer<TrashToolProjectile> {
    private static final ResourceLocation HOOK_TEXTURE = new ResourceLocation("textures/entity/fishing_hook.png");
    /**
     * The render type is built once from the hook texture and shared by every frame and instance.
     */
    private static final RenderType HOOK_RENDER_TYPE = RenderType.m_110452_(HOOK_TEXTURE);
    private static final ResourceLocation FALLBACK_TEXTURE = new ResourceLocation("trashcannon", "textures/item/trash_cannon.png");

    public TrashToolProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    // Tool mode 1 draws a fishing hook with its line, mode 2 a lead with its item.
    @Override
    public void m_7392_(TrashToolProjectile entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        // Any mode other than 1 or 2 falls straight through to the super call.
        if (entity.getToolMode() == 1) {
            this.renderFishingHook(entity, partialTick, poseStack, buffer, light);
        } else if (entity.getToolMode() == 2) {
            this.renderLead(entity, partialTick, poseStack, buffer, light);
        }

        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, light);
    }

    private void renderFishingHook(TrashToolProjectile entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        // The owner check comes before any pose change, so returning here leaves the pose stack
        // balanced.
        if (!(entity.m_19749_() instanceof Player player)) {
            return;
        }

        // There are two m_85836_ calls. The inner one scopes the scaled and rotated hook quad and
        // is closed right after the quad is emitted. The outer one stays open for the line and is
        // closed at the end.
        poseStack.m_85836_();
        poseStack.m_85836_();
        // The unit quad built by vertex() spans −0.5..0.5, so this scale makes it half a block
        // wide.
        poseStack.m_85841_(0.5F, 0.5F, 0.5F);
        poseStack.m_252781_(this.f_114476_.m_253208_());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();
        VertexConsumer hookConsumer = buffer.m_6299_(HOOK_RENDER_TYPE);
        // These four corners have x and y in {0,1}, and vertex() subtracts 0.5 from each to centre
        // them. v is 1 where y is 0, so the texture runs top-down on the quad.
        vertex(hookConsumer, matrix4f, matrix3f, light, 0.0F, 0, 0, 1);
        vertex(hookConsumer, matrix4f, matrix3f, light, 1.0F, 0, 1, 1);
        vertex(hookConsumer, matrix4f, matrix3f, light, 1.0F, 1, 1, 0);
        vertex(hookConsumer, matrix4f, matrix3f, light, 0.0F, 1, 0, 0);
        poseStack.m_85849_();

        // armSide is +1 for a right main arm and -1 otherwise. sideOffset = ±0.35 shifts the line
        // start sideways toward that side.
        int armSide = player.m_5737_() == HumanoidArm.RIGHT ? 1 : -1;
        // Body yaw is interpolated between its previous and current values by partialTick and
        // converted from degrees to radians.
        float yawRadians = Mth.m_14179_(partialTick, player.f_20884_, player.f_20883_) * ((float) Math.PI / 180F);
        double sinYaw = Math.sin(yawRadians);
        double cosYaw = Math.cos(yawRadians);
        double sideOffset = armSide * 0.35D;
        // For example, at yaw 0 with a right main arm, sinYaw=0 and cosYaw=1. That gives handX = x
        // − 0.35 and handZ = z + 0.8, so the hand point sits 0.35 to the side and 0.8 ahead.
        double handX = Mth.m_14139_(partialTick, player.f_19854_, player.m_20185_()) - cosYaw * sideOffset - sinYaw * 0.8D;
        // The y value is the previous y, plus the m_20192_ height, plus the partial-tick share of
        // this tick's movement, minus 0.45.
        double handY = player.f_19855_ + player.m_20192_() + (player.m_20186_() - player.f_19855_) * partialTick - 0.45D;
        double handZ = Mth.m_14139_(partialTick, player.f_19856_, player.m_20189_()) - sinYaw * sideOffset + cosYaw * 0.8D;

        double hookX = Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_());
        // The 0.25 lift matches the 0.25 that stringVertex adds to every y, so the line starts at
        // the hook and its far end lands exactly on the hand.
        double hookY = Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()) + 0.25D;
        double hookZ = Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_());
        // spanX..spanZ span from the hook entity to the hand; the line is built in entity-relative
        // space.
        float spanX = (float) (handX - hookX);
        float spanY = (float) (handY - hookY);
        float spanZ = (float) (handZ - hookZ);

        VertexConsumer lineConsumer = buffer.m_6299_(RenderType.m_173247_());
        PoseStack.Pose linePose = poseStack.m_85850_();

        // This emits 17 vertices. At j=16, start is 1, which places the last vertex at the full
        // span, on the hand. The end value of 17/16 only sets that vertex's normal direction.
        for (int j = 0; j <= 16; j++) {
            stringVertex(spanX, spanY, spanZ, lineConsumer, linePose, fraction(j, 16), fraction(j + 1, 16));
        }

        poseStack.m_85849_();
    }

    private void renderLead(TrashToolProjectile entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        if (!(entity.m_19749_() instanceof Player player)) {
            return;
        }

        Vec3 anchorPos = entity.getAnchorPos(partialTick);
        // Adding π/2 turns the body yaw so that leashOffset's z and x components rotate into world
        // x and z below.
        float yawRadians = Mth.m_14179_(partialTick, player.f_20884_, player.f_20883_) * ((float) Math.PI / 180F) + ((float) Math.PI / 2F);
        Vec3 leashOffset = player.m_245894_(partialTick);
        // For example, at body yaw 0 the angle is π/2, with cos 0 and sin 1. Then offsetX =
        // leashOffset.x and offsetZ = leashOffset.z. The vertical component is added to y
        // unrotated.
        double offsetX = Math.cos(yawRadians) * leashOffset.f_82481_ + Math.sin(yawRadians) * leashOffset.f_82479_;
        double offsetZ = Math.sin(yawRadians) * leashOffset.f_82481_ - Math.cos(yawRadians) * leashOffset.f_82479_;
        Vec3 leashAttachPos = new Vec3(
                Mth.m_14139_(partialTick, player.f_19854_, player.m_20185_()) + offsetX,
                Mth.m_14139_(partialTick, player.f_19855_, player.m_20186_()) + leashOffset.f_82480_,
                Mth.m_14139_(partialTick, player.f_19856_, player.m_20189_()) + offsetZ
        );

        // The knot is the interpolated entity position, and every strip coordinate below is taken
        // relative to it.
        double knotX = Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_());
        double knotY = Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_());
        double knotZ = Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_());

        poseStack.m_85836_();

        // anchorX..anchorZ place the anchor relative to the knot; spanX..spanZ are the span from the
        // anchor to the attach point.
        float anchorX = (float) (anchorPos.f_82479_ - knotX);
        float anchorY = (float) (anchorPos.f_82480_ - knotY);
        float anchorZ = (float) (anchorPos.f_82481_ - knotZ);
        float spanX = (float) (leashAttachPos.f_82479_ - anchorPos.f_82479_);
        float spanY = (float) (leashAttachPos.f_82480_ - anchorPos.f_82480_);
        float spanZ = (float) (leashAttachPos.f_82481_ - anchorPos.f_82481_);

        VertexConsumer leashConsumer = buffer.m_6299_(RenderType.m_110475_());
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        // (sideX, sideZ) takes the horizontal span (spanX, spanZ) with x and z swapped, giving a
        // sideways offset for the strip width.
        float halfWidthScale = Mth.m_264536_(spanX * spanX + spanZ * spanZ) * 0.025F / 2.0F;
        float sideX = spanZ * halfWidthScale;
        float sideZ = spanX * halfWidthScale;
        BlockPos anchorBlockPos = BlockPos.m_274446_(anchorPos);
        BlockPos attachBlockPos = BlockPos.m_274446_(leashAttachPos);
        // Light is sampled at both ends and blended per step in addVertexPair, so a leash that
        // crosses from light to shadow fades along its length.
        int blockLightA = this.m_6086_(entity, anchorBlockPos);
        int blockLightB = this.m_6086_(entity, attachBlockPos);
        int skyLightA = entity.m_9236_().m_45517_(LightLayer.SKY, anchorBlockPos);
        int skyLightB = entity.m_9236_().m_45517_(LightLayer.SKY, attachBlockPos);

        // This pass runs from the anchor to the attach point with widths 0.025/0.025, which puts
        // the first vertex of each pair 0.025 higher. The second pass walks back with widthB 0,
        // which raises the second vertex instead. The two diagonals cross, giving the strip an
        // X-shaped cross-section.
        for (int step = 0; step <= 24; step++) {
            addVertexPair(leashConsumer, matrix4f, anchorX, anchorY, anchorZ, spanX, spanY, spanZ, blockLightA, blockLightB, skyLightA, skyLightB, 0.025F, 0.025F, sideX, sideZ, step, false);
        }

        for (int step = 24; step >= 0; step--) {
            addVertexPair(leashConsumer, matrix4f, anchorX, anchorY, anchorZ, spanX, spanY, spanZ, blockLightA, blockLightB, skyLightA, skyLightB, 0.025F, 0.0F, sideX, sideZ, step, true);
        }

        poseStack.m_85849_();
        // The item is drawn after the strip's pose scope is closed, so it sits at the entity's own
        // origin.
        renderLeadItem(entity, partialTick, poseStack, buffer, light);
    }

    private void renderLeadItem(TrashToolProjectile entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        ItemStack itemstack = entity.getItem();
        // An empty stack draws nothing, but the m_85836_/m_85849_ pair still stays balanced.
        if (!itemstack.m_41619_()) {
            Minecraft.m_91087_().m_91291_().m_269128_(itemstack, ItemDisplayContext.GROUND, light, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), 0);
        }

        poseStack.m_85849_();
    }

    private static float fraction(int value, int max) {
        // The float cast avoids integer division, which would otherwise make every fraction below
        // 1 equal to 0.
        return (float) value / max;
    }

    private static void vertex(VertexConsumer consumer, Matrix4f matrix4f, Matrix3f matrix3f, int light, float x, int y, int u, int v) {
        // Each corner is opaque white with a fixed upward normal transformed by matrix3f, so the
        // hook texture keeps its own colours.
        consumer.m_252986_(matrix4f, x - 0.5F, y - 0.5F, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(matrix3f, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    private static void stringVertex(float x, float y, float z, VertexConsumer consumer, PoseStack.Pose pose, float start, float end) {
        float startX = x * start;
        // At start s the height is y·(s²+s)/2 + 0.25. For example, s=0 gives 0.25, s=1 gives
        // y+0.25, and s=0.5 gives 0.375·y+0.25, below the midpoint of the straight line when y>0.
        float startY = y * (start * start + start) * 0.5F + 0.25F;
        float startZ = z * start;
        float dx = x * end - startX;
        float dy = y * (end * end + end) * 0.5F + 0.25F - startY;
        float dz = z * end - startZ;
        float length = Mth.m_14116_(dx * dx + dy * dy + dz * dz);
        float normalX = dx / length;
        float normalY = dy / length;
        float normalZ = dz / length;
        // The line vertices are opaque black. Only the position and normal vary along the line.
        consumer.m_252986_(pose.m_252922_(), startX, startY, startZ).m_6122_(0, 0, 0, 255).m_252939_(pose.m_252943_(), normalX, normalY, normalZ).m_5752_();
    }

    // Emits one segment of the leash strip; the y offset sags the strip toward its lower end.
    private static void addVertexPair(VertexConsumer consumer, Matrix4f matrix4f, float x, float y, float z, float dx, float dy, float dz, int blockLightA, int blockLightB, int skyLightA, int skyLightB, float widthA, float widthB, float offX, float offZ, int step, boolean reverse) {
        // progress runs from 0 at the anchor end to 1 at the attach end. Block and sky light are
        // blended by progress and then packed.
        float progress = step / 24.0F;
        // The blended values are truncated toward zero by the int cast before packing.
        int blockLight = (int) Mth.m_14179_(progress, blockLightA, blockLightB);
        int skyLight = (int) Mth.m_14179_(progress, skyLightA, skyLightB);
        int packedLight = LightTexture.m_109885_(blockLight, skyLight);
        // reverse flips the parity, so at any step the two passes get opposite shades. For
        // example, step 0 gets 0.7 in the first pass and 1.0 in the second, which alternates light
        // and dark bands along the strip.
        float shade = step % 2 == (reverse ? 1 : 0) ? 0.7F : 1.0F;
        // This gives a brown tint, (0.5, 0.4, 0.3) at full shade and (0.35, 0.28, 0.21) at 0.7.
        float red = 0.5F * shade;
        float green = 0.4F * shade;
        float blue = 0.3F * shade;
        float pointX = x + dx * progress;
        // Upward spans follow dy·progress² and downward spans dy−dy·(1−progress)². For example, with
        // progress=0.5, dy=2 gives 0.5 and dy=−2 gives −1.5, both below the straight line.
        float pointY = y + (dy > 0.0F ? dy * progress * progress : dy - dy * (1.0F - progress) * (1.0F - progress));
        float pointZ = z + dz * progress;
        // The two vertices are offset in opposite horizontal directions by (offX, offZ) and get
        // different vertical offsets from widthA and widthB. This spreads each pair across the
        // strip's width.
        consumer.m_252986_(matrix4f, pointX - offX, pointY + widthB, pointZ + offZ).m_85950_(red, green, blue, 1.0F).m_85969_(packedLight).m_5752_();
        consumer.m_252986_(matrix4f, pointX + offX, pointY + widthA - widthB, pointZ - offZ).m_85950_(red, green, blue, 1.0F).m_85969_(packedLight).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(TrashToolProjectile entity) {
        // The texture choice mirrors the hook branch: mode 1 uses the hook texture and every other
        // mode the cannon texture.
        return entity.getToolMode() == 1 ? HOOK_TEXTURE : FALLBACK_TEXTURE;
    }
}
