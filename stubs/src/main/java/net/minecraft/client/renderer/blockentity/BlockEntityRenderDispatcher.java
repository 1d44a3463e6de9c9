// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher: looks up block entity renderers; none are registered in this host.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityRenderDispatcher {
    /** Null: neither the host nor the mod registers a block entity renderer. */
    public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E blockEntity) {
        return null;
    }
}
