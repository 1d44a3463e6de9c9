/*
 * JUnit tests that play the mod through Example, each in a fresh temporary game directory, typing
 * verbs as a player would. They check entities, the cannon's stored ammo, the level's log lines,
 * health values and tooltips. The cannon is always given first, so it sits in hotbar slot 0 and
 * later items fill slots 1 onward. The shift verbs address these as menu slots 55 and up, with key
 * G before and after loading.
 */
package com.example.trashcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.trashcannon.entity.TrashProjectile;
import com.example.trashcannon.example.Example;
import com.example.trashcannon.init.ModItems;
import com.example.trashcannon.item.TrashCannonItem;
import com.example.trashcannon.item.TrashCannonItemContainer;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J12 fire, J13 continuous fire, J14 entity hits, J15 throwable drop, J16 block breaking, J26 tooltip, J29 enchanting. */
class FiringTest {

    @TempDir
    Path dir;

    /** A cannon in slot 0 loaded through its screen with the given stacks, then the verbs (the screen is still open). */
    private Example game(String... verbs) {
        Example game = Example.start(dir);
        game.run("give trashcannon:trash_cannon");
        for (String verb : verbs) game.run(verb);
        return game;
    }

    private static void run(Example game, String... verbs) {
        for (String verb : verbs) game.run(verb);
    }

    private static ItemStack ammo(Example game, int slot) {
        // Reads the ammo through a new TrashCannonItemContainer over the current main-hand stack,
        // so it sees what the stack holds now.
        return new TrashCannonItemContainer(game.player.m_21205_()).m_8020_(slot);
    }

    private static long shots(Example game) {
        // Counts every shoot log line since the game started, so the value is cumulative across
        // verbs.
        return game.level.log.stream().filter(l -> l.contains("trash_cannon_shoot")).count();
    }

    private static <T extends Entity> Stream<T> all(Example game, Class<T> type) {
        return game.level.getAllEntities().stream().filter(type::isInstance).map(type::cast);
    }

    private static LivingEntity at(Example game, String verb) {
        game.run(verb);
        // Returns the last entity listed after the verb, taken to be the one just summoned.
        return (LivingEntity) game.level.getAllEntities().get(game.level.getAllEntities().size() - 1);
    }

    @Test
    void fireUsesOneItemWithSoundAndAnimationAndEmptyCannonSaysSo() {
        Example game = game("use");
        assertEquals("Empty", game.player.messages.get(game.player.messages.size() - 1).getString());
        assertEquals(0, shots(game));
        // The stick goes to hotbar slot 1 (menu 55) and the cobblestone to slot 2 (menu 56);
        // shifting both loads cannon slots 0 and 1, so the stick fires first.
        run(game, "give minecraft:stick", "give minecraft:cobblestone 64", "key G", "shift 55", "shift 56", "key G", "use");
        List<TrashProjectile> flying = all(game, TrashProjectile.class).toList();
        assertEquals(1, flying.size());
        assertEquals("1 minecraft:stick", flying.get(0).getItem().toString());
        assertTrue(ammo(game, 0).m_41619_());
        assertEquals(1, shots(game));
        ItemStack gun = game.player.m_21205_();
        // The cannon's GeckoLibID long locates its animation manager, whose shoot controller must
        // hold a triggered animation.
        assertTrue(((TrashCannonItem) gun.m_41720_()).getAnimatableInstanceCache().getManagerForId(gun.m_41783_().m_128454_("GeckoLibID"))
                .getAnimationControllers().get("shoot").getTriggeredAnimation() != null);
        // Unbreaking III: each shot uses its ammo only on a 1-in-4 roll; the fired stack stays in its slot (1).
        run(game, "enchant minecraft:unbreaking 3", "use 120");
        // One earlier shot plus 21 while holding use for 120 ticks. If all 21 had used an item,
        // slot 1 would fall from 64 to 43, so more than 43 left shows some shots were free.
        assertEquals(22, shots(game));
        assertTrue(ammo(game, 1).m_41613_() > 64 - 21, ammo(game, 1).toString());
    }

    @Test
    void holdingUseFiresEveryIntervalPlusOneTicks() {
        // set, scroll and click need the screen the config command opens; field 7 gets 3 before
        // scrolling down to Save.
        Example game = game("give minecraft:cobblestone 64", "key G", "shift 55", "key G",
                "/trashcannon config", "set 7 3", "scroll -20", "click Save", "use 20");
        // Shots at ticks 0, 4, 8, 12, 16, 20 for fireInterval 3.
        assertEquals(6, shots(game));
        // Six shots from 64 leave 58.
        assertEquals(58, ammo(game, 0).m_41613_());
    }

    @Test
    void hitsDamageBurnPushPierceAndBreakVehicles() {
        Example game = game("give minecraft:minecart", "give minecraft:cobblestone 64", "key G", "shift 55", "shift 56", "key G",
                "/trashcannon config", "set 4 6", "set 5 2", "set 6 2", "scroll -20", "click Save",
                "enchant minecraft:power 2", "enchant minecraft:flame 1", "enchant minecraft:punch 2", "enchant minecraft:piercing 1",
                "tp 0.5 1 0.5 0 12");
        // The wolves stand at z 4, 5.5 and 7 ahead of the shooter, who faces yaw 0 at pitch 12.
        LivingEntity first = at(game, "summon minecraft:wolf 0.5 1 4"), second = at(game, "summon minecraft:wolf 0.5 1 5.5");
        LivingEntity third = at(game, "summon minecraft:wolf 0.5 1 7");
        run(game, "use", "tick 8");
        // Unstackable minecart: 6 + 0.5 * power 2 + 0.5 on the first two wolves; piercing 1 stops before the third.
        for (LivingEntity wolf : List.of(first, second)) {
            // 8 health minus 7.5 damage (6 + 0.5 × 2 + 0.5) leaves 0.5; the untouched third wolf
            // shows the starting 8.
            assertEquals(0.5F, wolf.getHealth(), 1e-4);
            assertTrue(wolf.isOnFire());
            assertTrue(wolf.m_20189_() > 8, "pushed: " + wolf);
        }
        assertEquals(8.0F, third.getHealth());
        assertFalse(third.isOnFire());
        // Stackable cobblestone: 2 + 1.5; then the boat behind breaks into its item, and a minecart into its own.
        run(game, "tp 20.5 1 0.5 0 12", "summon minecraft:boat 20.5 1 6");
        LivingEntity horse = at(game, "summon minecraft:horse 20.5 1 4");
        run(game, "use", "tick 10", "tp 30.5 1 0.5 0 12", "summon minecraft:minecart 30.5 1 4", "use", "tick 10");
        assertEquals(16.5F, horse.getHealth(), 1e-4);
        // The only item entities are the two broken vehicles, in the order they were hit.
        assertEquals(List.of("1 minecraft:oak_boat", "1 minecraft:minecart"), all(game, ItemEntity.class).map(e -> e.m_32055_().toString()).toList());
    }

    @Test
    void throwableDropLandsInContainerPlayerOrGround() {
        // The toggle labelled Drop: OFF is clicked; the chest at (0, 2, 6) stands in the shot's
        // path.
        Example game = game("give minecraft:cobblestone 64", "key G", "shift 55", "click Drop: OFF", "key G",
                "setblock 0 2 6 minecraft:chest", "use", "tick 10");
        assertEquals("1 minecraft:cobblestone", ((Container) game.level.m_7702_(new BlockPos(0, 2, 6))).m_8020_(0).toString());
        // With the chest gone, a second player in the path receives the next item in his slot 0.
        ServerPlayer bob = game.server.addPlayer("Bob");
        bob.m_6034_(0.5, 1, 5);
        run(game, "setblock 0 2 6 minecraft:air", "use", "tick 10");
        assertEquals("1 minecraft:cobblestone", bob.m_150109_().m_8020_(0).toString());
        bob.m_6034_(9.5, 1, 9.5);
        run(game, "tp 0.5 1 0.5 0 40", "use", "tick 10");
        ItemEntity landed = all(game, ItemEntity.class).findFirst().orElseThrow();
        assertEquals("1 minecraft:cobblestone", landed.m_32055_().toString());
        // Pitch 40 aims at the floor, so the third item rests on the ground at y 1.0.
        assertEquals(1.0, landed.m_20186_(), 1e-6);
        // Three shots from 64 leave 61.
        assertEquals(61, ammo(game, 0).m_41613_());
    }

    @Test
    void blockBreaksAfterCeilOfHardnessFormulaHits() {
        Example game = game("give minecraft:cobblestone 64", "key G", "shift 55", "click Break: OFF", "key G",
                "setblock 0 2 7 minecraft:stone");
        // Stone, hardness 1.5: ceil(5 + 1.5 + 5 ln 2.5) = 12 hits.
        for (int i = 0; i < 11; i++) run(game, "use", "tick 10");
        assertEquals(Blocks.f_50069_, game.level.m_8055_(new BlockPos(0, 2, 7)).m_60734_());
        assertTrue(game.level.log.stream().anyMatch(l -> l.endsWith("at (0, 2, 7) stage 9")));
        run(game, "use", "tick 10");
        assertTrue(game.level.m_8055_(new BlockPos(0, 2, 7)).m_60795_());
        assertTrue(game.level.log.stream().anyMatch(l -> l.endsWith("at (0, 2, 7) cleared")));
        assertEquals("1 minecraft:cobblestone", all(game, ItemEntity.class).findFirst().orElseThrow().m_32055_().toString());
    }

    @Test
    void tooltipCountsAllItemsOrSaysEmpty() {
        // The held cannon stays in hotbar slot 0; cobblestone, stick and the second cannon fill
        // slots 1 to 3.
        Example game = game("give minecraft:cobblestone 5", "give minecraft:stick 3", "give trashcannon:trash_cannon");
        assertEquals(List.of("Empty"), tooltip(game, game.player.m_21205_()));
        // Shifting menu slots 55 to 57 loads 5 + 3 + 1 = 9 items, the second cannon counting as
        // one.
        run(game, "key G", "shift 55", "shift 56", "shift 57");
        assertEquals(List.of("Contents: 9 items"), tooltip(game, game.player.m_21205_()));
    }

    private static List<String> tooltip(Example game, ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, game.level, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void enchantableWithValue15AndOnlyTheListedEnchantments() {
        // The game is started only so the mod is loaded before ModItems.TRASH_CANNON is read.
        Example.start(dir);
        ItemStack gun = new ItemStack(ModItems.TRASH_CANNON.get());
        assertTrue(gun.m_41720_().m_8120_(gun));
        assertEquals(15, gun.m_41720_().m_6473_());
        List<String> offered = new ArrayList<>();
        for (Enchantment e : BuiltInRegistries.ENCHANTMENT) {
            // Every registered enchantment is checked, so the expected list follows registry order
            // and any extra one fails the test.
            if (gun.m_41720_().canApplyAtEnchantingTable(gun, e)) offered.add(BuiltInRegistries.ENCHANTMENT.m_7981_(e).getPath());
        }
        assertEquals(List.of("efficiency", "silk_touch", "unbreaking", "fortune", "power", "punch", "flame", "piercing", "looting"), offered);
    }
}
