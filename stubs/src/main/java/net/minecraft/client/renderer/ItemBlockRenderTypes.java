// Stand-in for Minecraft's net.minecraft.client.renderer.ItemBlockRenderTypes: the render layer of a block state (one cutout layer here; no translucency data).
package net.minecraft.client.renderer;

import net.minecraft.world.level.block.state.BlockState;

public class ItemBlockRenderTypes {
    public static RenderType m_109284_(BlockState state, boolean cull) {
        return RenderType.cutout();
    }
}
