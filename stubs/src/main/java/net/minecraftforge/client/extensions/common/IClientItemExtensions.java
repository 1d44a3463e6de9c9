// Stand-in for Forge's net.minecraftforge.client.extensions.common.IClientItemExtensions: an item's client hooks, asked from Item.initializeClient once per item.
package net.minecraftforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };

    /** The item's own renderer; null means the host draws the item plainly. */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return null;
    }

    static IClientItemExtensions of(ItemStack stack) {
        return of(stack.m_41720_());
    }

    static IClientItemExtensions of(Item item) {
        return ClientItemExtensionsCache.BY_ITEM.computeIfAbsent(item, it -> {
            IClientItemExtensions[] found = {DEFAULT};
            it.initializeClient(ext -> found[0] = ext);
            return found[0];
        });
    }
}

final class ClientItemExtensionsCache {
    static final Map<Item, IClientItemExtensions> BY_ITEM = new HashMap<>();
}
