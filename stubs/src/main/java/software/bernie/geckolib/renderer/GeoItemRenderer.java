// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoItemRenderer: per drawn item, resolves the model's assets and runs the stack's animation controllers.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.StringJoiner;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.loading.FileLoader;
import software.bernie.geckolib.model.GeoModel;

/**
 * Draws nothing, unlike GeckoLib, which renders the model; each call only runs the stack's
 * controllers and records a text line naming the assets and playing animations, ignoring the pose
 * stack, buffers, light and overlay.
 */
public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    protected final GeoModel<T> model;
    private String lastRender;

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
                             MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        T animatable = (T) stack.m_41720_();
        long instanceId = GeoItem.getId(stack);
        // The partial tick is always 0 in this stub, unlike GeckoLib, which passes the frame's
        // partial tick.
        AnimationState<T> state = new AnimationState<>(animatable, 0);
        state.setData(DataTickets.ITEM_RENDER_PERSPECTIVE, displayContext);
        Minecraft minecraft = Minecraft.m_91087_();
        // Animation time is the client level's game time in ticks.
        double tick = minecraft != null && minecraft.f_91073_ != null ? minecraft.f_91073_.m_46467_() : 0;
        StringJoiner animations = new StringJoiner(", ");
        for (AnimationController<T> controller : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId)
                .getAnimationControllers().values()) {
            String playing = controller.process(state, tick, name -> model.getAnimation(animatable, name));
            animations.add(controller.getName() + "=" + (playing == null ? "stopped"
                    : playing + (model.getAnimation(animatable, playing) == null ? " (not in animation file)" : "")));
        }
        lastRender = "geo " + displayContext + " instance " + instanceId
                + " model " + asset(model.getModelResource(animatable))
                + " texture " + asset(model.getTextureResource(animatable))
                + " animations " + asset(model.getAnimationResource(animatable))
                + " [" + animations + "]";
        if (minecraft != null) minecraft.recordDraw("  " + lastRender);
    }

    private static String asset(ResourceLocation location) {
        return FileLoader.exists(location) ? location.toString() : location + " (missing)";
    }
}
