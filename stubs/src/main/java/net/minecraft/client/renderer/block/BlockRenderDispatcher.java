// Stand-in for Minecraft's net.minecraft.client.renderer.block.BlockRenderDispatcher: gives a block state's model and the model renderer.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    public ModelBlockRenderer m_110937_() {
        return modelRenderer;
    }

    public BakedModel m_110910_(BlockState state) {
        ResourceLocation id = BuiltInRegistries.BLOCK.m_7981_(state.m_60734_());
        // Here the model is only a name built from the block's id, not a loaded model.
        return () -> id.getNamespace() + ":block/" + id.getPath();
    }
}
