// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries: IForgeRegistry views over the game's built-in registries.
package net.minecraftforge.registries;

import java.util.Iterator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Exposes six registries as views that look up BuiltInRegistries on each call and offer only the
 * registry key, a value's id and iteration, far less than Forge's IForgeRegistry.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new Wrapper<>(Registries.f_256747_);
    public static final IForgeRegistry<Item> ITEMS = new Wrapper<>(Registries.ITEM);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Wrapper<>(Registries.BLOCK_ENTITY_TYPE);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Wrapper<>(Registries.ENTITY_TYPE);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new Wrapper<>(Registries.SOUND_EVENT);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new Wrapper<>(Registries.MENU);

    /** Reads through to BuiltInRegistries; the registry is looked up on use, so class init order does not matter. */
    private record Wrapper<V>(ResourceKey<Registry<V>> key) implements IForgeRegistry<V> {
        private Registry<V> registry() {
            return BuiltInRegistries.get(key);
        }

        @Override
        public ResourceKey<Registry<V>> getRegistryKey() {
            return key;
        }

        @Override
        public ResourceLocation getKey(V value) {
            return registry().m_7981_(value);
        }

        @Override
        public Iterator<V> iterator() {
            return registry().iterator();
        }
    }
}
