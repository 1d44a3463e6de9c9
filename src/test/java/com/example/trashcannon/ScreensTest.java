/*
 * Tests the mod's screens by running console verbs on a game freshly started before each test.
 * Assertions read the open screen (game.mc.f_91080_) as text through describe(), the held cannon's
 * TrashCannonConfig and BlockEntityTag NBT, chat messages, the static Config and GlobalConfigSync
 * values and the TOML file. Verbs run in order, and each click or set acts on whatever screen the
 * earlier verbs left open. This is how the tests check what a toggle or a save wrote, which edits
 * were clamped or refused, and what reached the client side.
 */
package com.example.trashcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.trashcannon.client.GlobalConfigSync;
import com.example.trashcannon.client.gui.TrashCannonConfigScreen;
import com.example.trashcannon.client.gui.TrashCannonGlobalConfigScreen;
import com.example.trashcannon.client.gui.TrashCannonHelpScreen;
import com.example.trashcannon.client.gui.TrashCannonScreen;
import com.example.trashcannon.example.Example;
import com.example.trashcannon.item.TrashCannonItem;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J1..J11: the screens, their packets and the config sync, driven by console verbs. */
class ScreensTest {

    @TempDir
    Path dir;
    Example game;

    @BeforeEach
    void boot() {
        // Runs before every test, so each test begins with its own started game in its own temp
        // directory.
        game = Example.start(dir);
    }

    private void run(String... verbs) {
        for (String verb : verbs) game.run(verb);
    }

    private String screen() {
        // With no screen open this gives an empty string, so contains checks fail instead of
        // throwing.
        return game.mc.f_91080_ == null ? "" : String.join("\n", game.mc.f_91080_.describe());
    }

    private String click(String text) {
        // Returns the text of the click result, which the tests use to see a control report itself
        // inactive. Unlike run, it throws NullPointerException when no screen is open.
        return game.mc.f_91080_.click(text);
    }

    private CompoundTag gunConfig() {
        // Null while the held item has no TrashCannonConfig tag, which j4 uses to show that a
        // refused save wrote nothing.
        return game.player.m_21205_().m_41737_("TrashCannonConfig");
    }

    private int gunStacks() {
        // Counts the compound entries (NBT type 10) of the Items list under BlockEntityTag. A held
        // item without BlockEntityTag makes this throw NullPointerException, so it is only called
        // after the gun has held a stack.
        return game.player.m_21205_().m_41737_("BlockEntityTag").m_128437_("Items", 10).size();
    }

    private String lastMessage() {
        // Throws when the player has not yet received any message.
        return game.player.messages.get(game.player.messages.size() - 1).getString();
    }

    @Test
    void j1HelpScreenShowsWrappedTextAndScrolls() {
        run("/trashcannon help");
        assertInstanceOf(TrashCannonHelpScreen.class, game.mc.f_91080_);
        assertTrue(screen().contains("\"Introduction\" @18,26"));
        assertTrue(game.mc.f_91080_.scroll(-3));
        // the intro wraps to two lines, so "Usage" sat at 60 and is now 24 px higher
        assertTrue(screen().contains("\"Usage\" @18,36"));
        // Scrolling back by 3 returns to the top, so the next upward notch is not consumed and
        // scroll returns false.
        assertTrue(game.mc.f_91080_.scroll(3));
        assertFalse(game.mc.f_91080_.scroll(1), "at the top the wheel is passed on");
    }

    @Test
    void j2ConfigCommandNeedsGunAndPermission() {
        // Run through the server directly so the return code can be checked: 0 when no cannon is
        // in the main hand.
        assertEquals(0, game.server.runCommand(game.player, "trashcannon config"));
        assertEquals("Hold a Trash Cannon in your main hand.", lastMessage());
        // At permission level 0 no screen opens and the reply mentions permission; level 2 is
        // enough to open the per-gun config screen.
        run("give trashcannon:trash_cannon", "perm 0", "/trashcannon config");
        assertNull(game.mc.f_91080_);
        assertTrue(lastMessage().contains("permission"), lastMessage());
        run("perm 2", "/trashcannon config");
        assertInstanceOf(TrashCannonConfigScreen.class, game.mc.f_91080_);
    }

    @Test
    void j3GlobalConfigScreenShowsConfigValues() {
        // Values set in code before opening must show on the screen: box 7 holds the fire
        // interval, here 9.
        Config.FIRE_INTERVAL.set(9);
        Config.THROWABLE_DROP.set(true);
        run("/trashcannon globalconfig");
        assertInstanceOf(TrashCannonGlobalConfigScreen.class, game.mc.f_91080_);
        assertTrue(screen().contains("[edit 7] \"9\""));
        assertTrue(screen().contains("\"Throwable Drop: ON\""));
    }

    @Test
    void j4SaveClampsOrdersAndRevertsBadText() {
        // Expected results of the box inputs: abc in box 1 reverts the box to 0.03, and 9 in box 5
        // with 2 in box 6 are saved in order as min 2 and max 9. Then 0 in box 7 is raised to a
        // fire interval of 1, and 40 in box 8 is cut to a suck radius of 16.
        run("give trashcannon:trash_cannon", "/trashcannon config", "click Throwable Drop: OFF",
                "set 1 abc", "set 5 9", "set 6 2", "set 7 0", "set 8 40");
        assertTrue(screen().contains("[edit 1] \"0.03\""), "a letter reverts the box");
        // Hook Blocks must report itself inactive here; only after Tool Ammo is switched on below
        // does its click take effect.
        assertTrue(click("Hook Blocks").endsWith("is inactive"));
        // Box 2 is left empty so the Save reached by scrolling down must be refused without
        // closing the screen.
        run("click Tool Ammo: OFF", "click Hook Blocks: OFF", "set 2 ", "scroll -20", "click Save");
        assertInstanceOf(TrashCannonConfigScreen.class, game.mc.f_91080_, "an empty box keeps the screen and its edits");
        assertNull(gunConfig());
        run("set 2 1.5", "click Save");
        CompoundTag cfg = gunConfig();
        assertTrue(cfg.m_128471_("throwableDrop") && cfg.m_128471_("hookBlockMode"));
        assertEquals(0.03f, cfg.m_128457_("gravity"));
        assertEquals(2f, cfg.m_128457_("stackableMinDamage"));
        assertEquals(9f, cfg.m_128457_("stackableMaxDamage"));
        assertEquals(1, cfg.m_128451_("fireInterval"));
        assertEquals(16, cfg.m_128451_("suckRadius"));
    }

    @Test
    void j5SaveAndResetGlobalConfig() throws Exception {
        Path file = dir.resolve("config/trashcannon-common.toml");
        // Box 7 is the global fire interval and boxes 5 and 6 the stackable damage range, entered
        // as 9 and 3 and expected back as min 3 and max 9. Box 1 is left empty, so the first Save
        // is refused and Config keeps its fire interval of 5.
        run("/trashcannon globalconfig", "click Force Global Config: OFF", "click Suck: OFF", "set 7 12", "set 5 9", "set 6 3",
                "set 1 ", "scroll -20", "click Save");
        assertInstanceOf(TrashCannonGlobalConfigScreen.class, game.mc.f_91080_, "an empty box keeps the screen and its edits");
        assertEquals(5, Config.FIRE_INTERVAL.get());
        run("set 1 0.05", "click Save");
        assertEquals(12, Config.FIRE_INTERVAL.get());
        assertTrue(Config.SUCK_ENABLED.get(), "the global suck toggle needs no Silk Touch in hand");
        assertEquals(3.0, Config.STACKABLE_MIN_DAMAGE.get());
        assertEquals(9.0, Config.STACKABLE_MAX_DAMAGE.get());
        assertTrue(Config.FORCE_GLOBAL_CONFIG.get() && GlobalConfigSync.forceGlobalConfig, "saved and synced");
        assertTrue(Files.readString(file).contains("fireInterval = 12"));
        // Reset must restore the defaults both in Config and in the written TOML file.
        run("/trashcannon globalconfig", "scroll -20", "click Reset");
        assertEquals(5, Config.FIRE_INTERVAL.get());
        assertFalse(Config.FORCE_GLOBAL_CONFIG.get());
        assertTrue(Files.readString(file).contains("fireInterval = 5"));
    }

    @Test
    void j6GlobalFilterScreen() {
        // Typing cobble narrows the list, and clicking the entry adds it to the global filter. The
        // change must reach both Config and GlobalConfigSync without any Save.
        run("/trashcannon globalconfig", "scroll -20", "click Filter", "set 1 cobble", "click minecraft:cobblestone");
        assertEquals(List.of("minecraft:cobblestone"), Config.PICKUP_FILTERS.get());
        assertEquals(List.of("minecraft:cobblestone"), GlobalConfigSync.pickupFilters);
        assertTrue(click("Suck items").endsWith("is inactive"), "type boxes wait for the suck filter");
        // These clicks turn the suction flag on and switch suck items and the pickup filter off.
        // Reset to defaults must then empty the list, turn the suction flag off and turn the
        // pickup filter back on.
        run("click Filter applies to suction", "click Suck items", "click Pickup filter enabled");
        assertTrue(Config.SUCK_FILTER_APPLIES.get());
        assertFalse(Config.SUCK_ITEMS.get() || Config.PICKUP_FILTER_ENABLED.get());
        run("click Reset to defaults");
        assertEquals(List.of(), Config.PICKUP_FILTERS.get());
        assertFalse(Config.SUCK_FILTER_APPLIES.get());
        assertTrue(Config.PICKUP_FILTER_ENABLED.get());
        // Escape must return to the global config screen the filter screen was opened from, not
        // close to the game.
        run("key ESCAPE");
        assertInstanceOf(TrashCannonGlobalConfigScreen.class, game.mc.f_91080_);
    }

    @Test
    void j7ContainerScreenMovesStacksIntoTheGun() {
        run("give trashcannon:trash_cannon", "give minecraft:cobblestone 64", "key G");
        assertInstanceOf(TrashCannonScreen.class, game.mc.f_91080_);
        run("shift 55"); // hotbar slot 1
        assertEquals(1, gunStacks());
        assertTrue(game.player.m_150109_().m_8020_(1).m_41619_());
        // Screen slot 0 is the gun's first slot, so shift-clicking it takes the cobblestone back
        // out and the gun's list is empty again.
        run("shift 0");
        assertEquals(0, gunStacks());
        // Pressing G with the container screen open must close it.
        run("key G");
        assertNull(game.mc.f_91080_);
    }

    @Test
    void j8PerGunTogglesAndTheirLocks() {
        // Per-gun toggles write straight into the held item's TrashCannonConfig without a Save.
        run("give trashcannon:trash_cannon", "key G", "click Drop: OFF");
        assertTrue(gunConfig().m_128471_("throwableDrop"));
        assertTrue(click("Hook Blocks").endsWith("is inactive"));
        run("scroll 3");
        assertTrue(click("Suck").endsWith("is inactive"), "suck needs Silk Touch");
        // Silk Touch is added with the screen closed, and after reopening, the Suck toggle must
        // accept the click.
        run("key G", "enchant minecraft:silk_touch 1", "key G", "scroll 3", "click Suck: OFF");
        assertTrue(gunConfig().m_128471_("suckEnabled"));
        // Saving Per-Gun Toggles as off in the global screen must sync allowPerGunToggles = false,
        // after which the per-gun Drop toggle is locked.
        run("key G", "/trashcannon globalconfig", "click Per-Gun Toggles: ON", "scroll -20", "click Save", "key G");
        assertFalse(GlobalConfigSync.allowPerGunToggles);
        assertTrue(click("Drop: ON").endsWith("is inactive"));
    }

    @Test
    void j9LoadFilteredAmmoAndClear() {
        // Load must move only stacks that pass the gun's filter: the 64 cobblestone go in as one
        // stack, while the 5 sticks stay in player slot 2.
        run("give trashcannon:trash_cannon", "give minecraft:cobblestone 64", "give minecraft:stick 5", "key G",
                "click Filter", "set 1 cobble", "click minecraft:cobblestone", "click Back", "click Load");
        assertEquals(1, gunStacks());
        assertTrue(game.player.m_150109_().m_8020_(1).m_41619_());
        assertEquals(5, game.player.m_150109_().m_8020_(2).m_41613_(), "the unfiltered stick stays");
        run("click Clear");
        assertEquals(0, gunStacks());
    }

    @Test
    void j10PerGunFilterScreen() {
        // The search box is cleared and Only added is chosen, so the list must show only the added
        // stick and not cobblestone.
        run("give trashcannon:trash_cannon", "key G", "click Filter", "set 1 stick", "click minecraft:stick", "set 1 ",
                "click Only added");
        assertEquals(List.of("minecraft:stick"), TrashCannonItem.getPickupFilters(game.player.m_21205_()));
        assertTrue(screen().contains("minecraft:stick") && !screen().contains("minecraft:cobblestone"));
        run("click Pickup filter enabled", "click Filter applies to suction");
        assertFalse(gunConfig().m_128471_("pickupFilterEnabled"));
        assertTrue(gunConfig().m_128471_("suckFilterApplies"));
        run("click Reset to global");
        // The tag itself must remain, only empty, since gunConfig() returning null would throw
        // here.
        assertTrue(gunConfig().m_128456_(), "per-gun filter keys removed");
        run("click Back");
        assertInstanceOf(TrashCannonScreen.class, game.mc.f_91080_);
    }

    @Test
    void j11LoginSyncsServerConfigToClient() throws Exception {
        // The TOML is written before the start, and the client statics are first set to the
        // opposite values. The asserts therefore pass only if starting the game copies the server
        // values over them.
        Files.writeString(dir.resolve("config/trashcannon-common.toml"),
                "[trash_cannon]\nforceGlobalConfig = true\nsuckBlocks = false\npickupFilters = [\"minecraft:stick\"]\n");
        GlobalConfigSync.forceGlobalConfig = false;
        GlobalConfigSync.suckBlocks = true;
        GlobalConfigSync.pickupFilters = List.of();
        Example.start(dir);
        assertTrue(GlobalConfigSync.forceGlobalConfig);
        assertFalse(GlobalConfigSync.suckBlocks);
        assertEquals(List.of("minecraft:stick"), GlobalConfigSync.pickupFilters);
    }
}
