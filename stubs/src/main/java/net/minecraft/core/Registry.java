// Stand-in for Minecraft's net.minecraft.core.Registry: id <-> object map of one kind of game object, iterable in registration order.
package net.minecraft.core;

import java.util.Optional;
import org.jetbrains.annotations.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceLocation ROOT_REGISTRY_NAME = new ResourceLocation("root");

    ResourceKey<? extends Registry<T>> key();

    /** Id of a registered object, null when it is not registered. */
    @Nullable ResourceLocation m_7981_(T value);

    @Nullable T get(@Nullable ResourceLocation id);

    boolean containsKey(ResourceLocation id);

    default Optional<T> getOptional(@Nullable ResourceLocation id) { return id != null && containsKey(id) ? Optional.ofNullable(get(id)) : Optional.empty(); }

    default HolderLookup<T> asLookup() {
        Registry<T> self = this;
        return new HolderLookup<>() {
            @Override public Optional<T> get(ResourceKey<T> key) { return self.getOptional(key.location()); }
        };
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        ((MappedRegistry<V>) registry).register(id, value);
        return value;
    }

    static <V, T extends V> T register(Registry<V> registry, String id, T value) {
        return register(registry, new ResourceLocation(id), value);
    }
}
