// Stand-in for Forge's net.minecraftforge.client.event.RegisterKeyMappingsEvent: MOD-bus event that binds the mod's key mappings.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping key) {
        KeyMapping.register(key);
        ModLoader.record("key mapping " + key.getName());
    }
}
