// Stand-in for Forge's net.minecraftforge.registries.DeferredRegister: collects a mod's entries for one registry and adds them when its RegisterEvent fires.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Fills each RegistryObject from RegisterEvent.register when the event for its registry reaches
 * the bus it was attached to; unlike Forge's class, it cannot create new registries or tag keys.
 */
public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean attached;
    private boolean done;

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (done) throw new IllegalStateException("cannot register " + name + " after the registry event of " + registryKey);
        RegistryObject<I> obj = new RegistryObject<>(new ResourceLocation(modid, name));
        for (RegistryObject<T> old : entries.keySet())
            if (old.getId().equals(obj.getId())) throw new IllegalArgumentException("duplicate registration " + name);
        entries.put((RegistryObject<T>) obj, supplier);
        return obj;
    }

    /** Hooks this register to the mod bus: the RegisterEvent of its registry fills every entry, in order. */
    public void register(IEventBus bus) {
        if (attached) throw new IllegalStateException("DeferredRegister attached twice: " + registryKey);
        attached = true;
        bus.addListener(RegisterEvent.class, this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registryKey)) return;
        done = true;
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            Supplier<? extends T> supplier = e.getValue();
            e.getKey().updateReference(event.register(registryKey, e.getKey().getId(), supplier::get));
        }
    }
}
