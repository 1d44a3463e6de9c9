// Stand-in for Forge's net.minecraftforge.registries.RegisterEvent: MOD-bus event fired once per registry; entries added here go into that registry.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registryKey;
    }

    /** Adds the supplied value under the id when this event is for that registry; returns it (null otherwise). */
    public <T> T register(ResourceKey<? extends Registry<T>> key, ResourceLocation id, Supplier<T> supplier) {
        if (!key.equals(registryKey)) return null;
        Registry<T> registry = BuiltInRegistries.get(key);
        if (registry.containsKey(id)) throw new IllegalStateException("duplicate id " + id + " in " + key);
        T value = supplier.get();
        Registry.register(registry, id, value);
        ModLoader.record("registered " + key.location().getPath() + " " + id);
        return value;
    }
}
