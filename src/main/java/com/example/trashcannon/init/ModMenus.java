/*
 * Creates a menu-type register for the "trashcannon" namespace and adds "trash_cannon". Its
 * factory builds TrashCannonMenu from only an id and an inventory, whereas
 * TrashCannonItemContainer passes itself as a third argument when it opens the menu.
 */
package com.example.trashcannon.init;

import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "trashcannon");

    public static final RegistryObject<MenuType<TrashCannonMenu>> TRASH_CANNON =
            MENUS.register("trash_cannon",
                    () -> new MenuType<>((id, inv) -> new TrashCannonMenu(id, inv), FeatureFlags.f_244377_));

    public static void init() {
    }

}
