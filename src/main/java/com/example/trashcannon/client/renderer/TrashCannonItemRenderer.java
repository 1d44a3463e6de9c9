package com.example.trashcannon.client.renderer;

import com.example.trashcannon.item.TrashCannonItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Renderer for the Trash Cannon item.
 *
 * <p>GeckoLib's {@link GeoItemRenderer} does the drawing; we pass it our
 * {@link TrashCannonItemModel} (model + texture + animation resolvers).</p>
 */
public class TrashCannonItemRenderer extends GeoItemRenderer<TrashCannonItem> {

    /**
     * A fresh TrashCannonItemModel is built for each renderer instance, and the constructor takes
     * no arguments.
     */
    public TrashCannonItemRenderer() {
        super(new TrashCannonItemModel());
    }
}
