// Stand-in for GeckoLib's software.bernie.geckolib.model.GeoModel: names an animatable's model, texture and animation file.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.loading.FileLoader;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** The named animation of the animatable's animation file, or null when the file does not have it. */
    public Animation getAnimation(T animatable, String name) {
        return FileLoader.loadAnimations(getAnimationResource(animatable)).get(name);
    }
}
