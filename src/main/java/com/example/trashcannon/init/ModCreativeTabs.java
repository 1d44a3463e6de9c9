/*
 * Creates a creative-tab register for the "trashcannon" namespace and adds one tab, "trash_tab".
 * Its display stack is the trash cannon item, its title comes from the "itemGroup.trashcannon"
 * translation key, and it lists that item as its only entry.
 */
package com.example.trashcannon.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(
            Registries.f_279569_, "trashcannon");

    public static final RegistryObject<CreativeModeTab> TRASH_TAB = TABS.register("trash_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.TRASH_CANNON.get()))
                    .m_257941_(Component.m_237115_("itemGroup.trashcannon"))
                    .m_257501_((params, output) -> {
                        // This lambda and the icon supplier run only when the tab is built, so
                        // ModItems.TRASH_CANNON is resolved then and not when this class loads.
                        output.m_246326_(ModItems.TRASH_CANNON.get());
                    })
                    .m_257652_());
}
