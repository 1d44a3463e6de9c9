// Stand-in for Minecraft's net.minecraft.client.renderer.block.ModelBlockRenderer: records each block model it is asked to draw.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

public class ModelBlockRenderer {
    public void m_234379_(BlockAndTintGetter level, BakedModel model, BlockState state, BlockPos pos, PoseStack poseStack,
            VertexConsumer buffer, boolean checkSides, RandomSource random, long seed, int packedOverlay) {
        // Unlike Minecraft's, this writes no vertices to the buffer and only records a line of
        // text.
        Minecraft.m_91087_().recordDraw("block model " + model.name() + " for " + state + " at " + pos.m_123341_() + " "
                + pos.m_123342_() + " " + pos.m_123343_() + ", offset " + Minecraft.translation(poseStack));
    }
}
