/*
 * Maps every TrashCannonItem to the same three fixed trashcannon resources: the geometry, texture
 * and animation files. Each getter ignores its argument and returns a constant built once when the
 * class loads. As a result, all cannon items share one model, skin and animation set whatever
 * their state, and GeoItemRenderer gets all three through the one model object.
 */
package com.example.trashcannon.client.renderer;

import com.example.trashcannon.item.TrashCannonItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The GeckoLib model resolver for {@link TrashCannonItem}: supplies the
 * .geo model, the texture and the animation file.
 */
public class TrashCannonItemModel extends GeoModel<TrashCannonItem> {

    private static final ResourceLocation MODEL
            = new ResourceLocation("trashcannon", "geo/item/trash_cannon.geo.json");
    private static final ResourceLocation TEXTURE
            = new ResourceLocation("trashcannon", "textures/item/trash_cannon.png");
    private static final ResourceLocation ANIMATION
            = new ResourceLocation("trashcannon", "animations/item/trash_cannon.animation.json");

    @Override
    public ResourceLocation getModelResource(TrashCannonItem animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(TrashCannonItem animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(TrashCannonItem animatable) {
        return ANIMATION;
    }
}
