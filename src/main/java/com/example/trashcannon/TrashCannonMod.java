/*
 * Entry point that Forge constructs once at load. It creates the mod's deferred registers,
 * attaches them and the helper registries to the mod event bus, sets up networking and registers
 * the common config. Registration is deferred, so the constructor only wires things up, and the
 * objects are created later when Forge fires its registry events.
 */
package com.example.trashcannon;

import com.example.trashcannon.init.ModBlockEntities;
import com.example.trashcannon.init.ModBlocks;
import com.example.trashcannon.init.ModCreativeTabs;
import com.example.trashcannon.init.ModEntities;
import com.example.trashcannon.init.ModItems;
import com.example.trashcannon.init.ModMenus;
import com.example.trashcannon.init.ModSounds;
import com.example.trashcannon.network.ModNetwork;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod(TrashCannonMod.MODID)
public class TrashCannonMod {

    public static final String MODID = "trashcannon";

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);

    public TrashCannonMod() {
        // The mod bus carries lifecycle and registry events and is separate from the game bus that
        // GlobalConfigEvents listens on.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        ENTITIES.register(modEventBus);
        SOUNDS.register(modEventBus);

        // Menus for the actual gun-container inventory screen.
        ModMenus.MENUS.register(modEventBus);

        // These init calls come after the bus registration above; that order works because a
        // deferred register accepts entries until its registry event fires.
        ModBlocks.init();
        ModItems.init();
        ModBlockEntities.init();
        ModEntities.init();
        ModSounds.init();
        ModMenus.init();

        ModCreativeTabs.TABS.register(modEventBus);

        // Networking (client-server sync)
        ModNetwork.register();

        // The COMMON type loads the file on both client and server and checks it against
        // Config.SPEC.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
