/*
 * Registers the "trash_cannon" block entity type from TrashCannonBlockEntity's constructor and the
 * ModBlocks block, which is looked up only when the registry invokes the supplier.
 */
package com.example.trashcannon.init;

import com.example.trashcannon.TrashCannonMod;
import com.example.trashcannon.blockentity.TrashCannonBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final RegistryObject<BlockEntityType<TrashCannonBlockEntity>> TRASH_CANNON =
            TrashCannonMod.BLOCK_ENTITIES.register("trash_cannon",
                    () -> BlockEntityType.Builder.m_155273_(TrashCannonBlockEntity::new,
                            ModBlocks.TRASH_CANNON.get()).m_58966_(null));

    /**
     * The empty body still matters: calling it makes the JVM initialize the class, which runs the
     * static register call above.
     */
    public static void init() {
    }
}
