/*
 * Registers the "trash_cannon" block as a TrashCannonBlock. ModBlockEntities and ModItems read
 * this entry through get() inside their own suppliers, so it must be registered before those
 * suppliers run.
 */
package com.example.trashcannon.init;

import com.example.trashcannon.TrashCannonMod;
import com.example.trashcannon.block.TrashCannonBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final RegistryObject<Block> TRASH_CANNON = TrashCannonMod.BLOCKS.register("trash_cannon",
            () -> new TrashCannonBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 6.0F)
                    .m_60918_(SoundType.f_56743_)));

    public static void init() {
    }
}
