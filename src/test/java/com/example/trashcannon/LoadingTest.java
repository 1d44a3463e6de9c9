/*
 * Boots the mod with Example.start into a JUnit temp directory and checks what loading left
 * behind. It checks the registration lines recorded by ModLoader.loaded(), the message count of
 * the network channel, the menu screen binding, the creative tab and its first item, and the TOML
 * file written under config/. The config test starts twice over the same directory, so the second
 * start reads a file the test has edited. The test expects fireInterval 12 to be kept and
 * suckRadius 99 to fall back to 8.
 */
package com.example.trashcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.trashcannon.example.Example;
import com.example.trashcannon.init.ModCreativeTabs;
import com.example.trashcannon.init.ModItems;
import com.example.trashcannon.init.ModMenus;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J0 mod loads, J28 creative tab, J30 config file. */
class LoadingTest {

    /**
     * JUnit gives each test its own fresh directory, so the first Example.start of a test writes
     * its config into an empty folder.
     */
    @TempDir
    Path dir;

    @Test
    void modLoadsAndRegistersEverything() {
        Example.start(dir);
        List<String> loaded = ModLoader.loaded();
        for (String line : List.of("registered block trashcannon:trash_cannon", "registered item trashcannon:trash_cannon",
                "registered block_entity_type trashcannon:trash_cannon", "registered entity_type trashcannon:trash_projectile",
                "registered entity_type trashcannon:trash_tool_projectile", "registered entity_type trashcannon:trash_carried_block",
                "registered sound_event trashcannon:trash_cannon_shoot", "registered sound_event trashcannon:trash_cannon_suck",
                "registered menu trashcannon:trash_cannon", "registered creative_mode_tab trashcannon:trash_tab",
                "key mapping key.trashcannon.open_container", "entity renderer trashcannon:trash_projectile",
                "entity renderer trashcannon:trash_tool_projectile", "entity renderer trashcannon:trash_carried_block",
                "command /trashcannon")) {
            // The expected line doubles as the failure message, so a missing registration names
            // itself in the report.
            assertTrue(loaded.contains(line), line);
        }
        // Only the prefix is matched, so anything after the count of 17 messages is ignored.
        assertTrue(loaded.stream().anyMatch(l -> l.startsWith("channel trashcannon:main: 17 messages")));
        assertTrue(MenuScreens.registered().containsKey(ModMenus.TRASH_CANNON.get()));
        assertTrue(Files.exists(dir.resolve("config/trashcannon-common.toml")));
    }

    @Test
    void creativeTabListsTheCannon() {
        Example.start(dir);
        // The first display stack of the tab must hold the registered cannon item, and the tab
        // must be the very object the built-in registry returns for trashcannon:trash_tab.
        assertEquals(ModItems.TRASH_CANNON.get(), ModCreativeTabs.TRASH_TAB.get().getDisplayItems().get(0).m_41720_());
        assertEquals(ModCreativeTabs.TRASH_TAB.get(), BuiltInRegistries.CREATIVE_MODE_TAB.get(new ResourceLocation("trashcannon", "trash_tab")));
    }

    @Test
    void configFileIsReadBackAndOutOfRangeFallsBack() throws Exception {
        Example.start(dir);
        Path file = dir.resolve("config/trashcannon-common.toml");
        String text = Files.readString(file);
        // The replacements rely on the first start having written the exact text fireInterval = 5
        // and suckRadius = 8. If that text differs, replace finds nothing, the file is written
        // back unchanged and the asserts below fail.
        Files.writeString(file, text.replace("fireInterval = 5", "fireInterval = 12").replace("suckRadius = 8", "suckRadius = 99"));
        // The second start must read the edited file: 12 is in range and kept, while 99 is
        // expected to read back as 8.
        Example.start(dir);
        assertEquals(12, Config.FIRE_INTERVAL.get());
        assertEquals(8, Config.SUCK_RADIUS.get());
    }
}
