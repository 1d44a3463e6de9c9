// Stand-in for Minecraft's net.minecraft.world.item.context.BlockPlaceContext: where a block would go (the clicked block if replaceable, else next to the face).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.getHitResult());
        this.replaceClicked = getLevel().m_8055_(context.getClickedPos()).canBeReplaced();
        this.relativePos = replaceClicked ? context.getClickedPos() : context.getClickedPos().m_121945_(context.getClickedFace());
    }

    @Override public BlockPos getClickedPos() { return relativePos; }
    public boolean canPlace() { return getLevel().m_8055_(relativePos).canBeReplaced(); }
}
