/*
 * Registers two sound events, shoot and suck. Each is created from a "trashcannon" resource
 * location whose path repeats its registry name, so the registry key and the event's own location
 * stay identical.
 */
package com.example.trashcannon.init;

import com.example.trashcannon.TrashCannonMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final RegistryObject<SoundEvent> TRASH_CANNON_SHOOT = TrashCannonMod.SOUNDS.register("trash_cannon_shoot",
            () -> SoundEvent.m_262824_(new ResourceLocation("trashcannon", "trash_cannon_shoot")));

    public static final RegistryObject<SoundEvent> TRASH_CANNON_SUCK = TrashCannonMod.SOUNDS.register("trash_cannon_suck",
            () -> SoundEvent.m_262824_(new ResourceLocation("trashcannon", "trash_cannon_suck")));
    public static void init() {
    }
}
