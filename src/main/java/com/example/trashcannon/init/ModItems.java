/*
 * Registers the "trash_cannon" item as a TrashCannonItem bound to the ModBlocks block, with
 * m_41487_(1) applied to its properties. The block is fetched inside the supplier, so it must
 * already be registered when items are.
 */
package com.example.trashcannon.init;

import com.example.trashcannon.TrashCannonMod;
import com.example.trashcannon.item.TrashCannonItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final RegistryObject<Item> TRASH_CANNON =
            TrashCannonMod.ITEMS.register("trash_cannon",
                    () -> new TrashCannonItem(ModBlocks.TRASH_CANNON.get(),
                            new Item.Properties().m_41487_(1)));

    public static void init() {
    }
}
