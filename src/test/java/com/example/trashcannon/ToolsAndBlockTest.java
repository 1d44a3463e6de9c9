/*
 * Plays through the cannon's tool ammo, suction, pickup filter, cannon-inside-cannon fuse and
 * placed cannon block with console verbs, each test on its own freshly started Example. It then
 * checks world state: block states at fixed positions, entities by class, the held item's NBT as
 * text, chat history, packets sent to the player and the level log. Verbs run strictly in order,
 * each acting on the world, screen and held item the previous ones left. NBT checks are substring
 * matches on the printed tag, so they depend on its exact text form.
 */
package com.example.trashcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.trashcannon.block.TrashCannonBlock;
import com.example.trashcannon.client.TrashCannonSuckSound;
import com.example.trashcannon.entity.TrashCarriedBlockEntity;
import com.example.trashcannon.entity.TrashToolProjectile;
import com.example.trashcannon.example.Example;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J21 tool ammo, J22 suction, J23 pickup filter, J24 gun-in-gun fuse, J25 cannon block. */
class ToolsAndBlockTest {

    @TempDir
    Path dir;

    private Example game;

    private void run(String... verbs) {
        for (String verb : verbs) game.run(verb);
    }

    private String held() {
        // String.valueOf gives the text null when the held item has no tag, so contains checks
        // fail instead of throwing.
        return String.valueOf(game.player.m_21205_().m_41783_());
    }

    private BlockState block(int x, int y, int z) {
        return game.level.m_8055_(new BlockPos(x, y, z));
    }

    private <T extends Entity> List<T> all(Class<T> type) {
        // The list follows the order of getAllEntities(), which decides which entity get(0)
        // returns below.
        return game.level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private boolean said(String text) {
        // Matches the whole message text exactly, anywhere in the player's history.
        return game.player.messages.stream().anyMatch(m -> m.getString().equals(text));
    }

    @Test
    void toolAmmoPullsTargetsCarriesBlocksAndIsDismissed() {
        game = Example.start(dir);
        // The lead and the rod are loaded into the gun with Tool on; the lead is fired at the
        // stone set at 0 2 8. After the second use the player must end near z 7.7 and must have
        // been sent a motion packet.
        run("give trashcannon:trash_cannon", "give minecraft:lead", "give minecraft:fishing_rod", "key G", "shift 55", "shift 56",
                "click Tool: OFF", "key G", "setblock 0 2 8 minecraft:stone", "use", "tick 8", "use", "tick 20");
        assertEquals(7.7, game.player.m_20189_(), 0.05); // pulled to the knot resting on the wall's face
        assertTrue(game.player.f_8906_.sent.stream().anyMatch(p -> p instanceof ClientboundSetEntityMotionPacket));
        assertTrue(all(TrashToolProjectile.class).isEmpty());

        // A wolf is summoned at z 6, the player turns toward it, and two uses follow. The wolf
        // must end below z 2, and the rod stored in the gun's slot 1 must show Damage 1.
        run("summon minecraft:wolf 0.5 1 6", "tp 0.5 1 0.5 0 15", "tick 5", "use", "tick 5", "use", "tick 15");
        assertTrue(all(Wolf.class).get(0).m_20189_() < 2);
        assertTrue(held().contains("Slot:1b,id:\"minecraft:fishing_rod\",Count:1b,tag:{Damage:1}"), held());

        // A left chest half is set directly with update flags 3, so the test can check that a
        // carried chest half is set down as a single chest.
        game.level.m_7731_(new BlockPos(0, 2, 5), Blocks.CHEST.m_49966_().m_61124_(ChestBlock.f_51479_, ChestType.LEFT), 3);
        // The stick is put into the chest through its menu before Hook Blocks is turned on. The
        // next two uses must lift the chest, leaving air at 0 2 5 and exactly one carried block
        // entity.
        run("give minecraft:stick", "useon 0 2 5 north", "shift 55", "key ESCAPE", "key G", "click Hook Blocks: OFF", "key G",
                "tp 0.5 1 0.5 0 0", "use", "tick 3", "use", "tick 1");
        assertEquals(1, all(TrashCarriedBlockEntity.class).size());
        assertTrue(block(0, 2, 5).m_60795_());
        run("tick 15");
        // After 15 more ticks the chest must stand at 0 1 1 as a single chest that still holds the
        // stick.
        BlockState placed = block(0, 1, 1);
        assertEquals(ChestType.SINGLE, placed.m_61143_(ChestBlock.f_51479_));
        assertEquals("1 minecraft:stick", ((Container) game.level.m_7702_(new BlockPos(0, 1, 1))).m_8020_(0).toString());

        // Switching to hotbar slot 3 while a cobblestone block is carried must also remove both
        // the tool projectile and the carried block entity.
        run("setblock 0 2 5 minecraft:cobblestone", "use", "tick 3", "use", "tick 1", "slot 3", "tick 1");
        assertEquals(Blocks.COBBLESTONE, block(0, 2, 5).m_60734_()); // the gun was put away: the block goes back
        assertTrue(all(TrashToolProjectile.class).isEmpty() && all(TrashCarriedBlockEntity.class).isEmpty());
        // The same hook-and-carry sequence on a red bed must leave the bed where it was.
        run("setblock 0 2 5 minecraft:red_bed", "slot 0", "use", "tick 3", "use", "tick 10");
        assertEquals(Blocks.RED_BED, block(0, 2, 5).m_60734_());
    }

    @Test
    void aBrokenRodEmptiesOnlyItsOwnSlot() {
        game = Example.start(dir);
        run("give trashcannon:trash_cannon", "give minecraft:stick", "give minecraft:fishing_rod");
        // 63 damage leaves the rod one use from breaking, since a fishing rod's durability is 64.
        // Later the gun must show cobblestone in slot 0 and no rod anywhere.
        game.player.m_150109_().m_8020_(2).setDamageValue(63);
        run("key G", "shift 55", "shift 56", "click Tool: OFF", "key G", "tp 0.5 1 0.5 0 -60", "use", "tick 20",
                "summon minecraft:wolf 0.5 1 6", "tp 0.5 1 0.5 0 15", "tick 5", "use", "tick 5",
                "give minecraft:cobblestone", "key G", "shift 55", "key G", "use", "tick 15", "key G");
        String slots = String.join("\n", game.mc.f_91080_.describe());
        assertTrue(slots.contains("slot 0: 1 minecraft:cobblestone") && !slots.contains("fishing_rod"), slots);
    }

    @Test
    void suctionNeedsSilkTouchStoresFilteredItemsAndBlocksAndCoolsDown() {
        game = Example.start(dir);
        // Suction is switched on globally and saved, then the second cannon in slot 1, which lacks
        // Silk Touch, is used and must be refused. Only the first cannon was enchanted.
        run("give trashcannon:trash_cannon", "give trashcannon:trash_cannon", "enchant minecraft:silk_touch 1",
                "/trashcannon globalconfig", "click Suck: OFF", "scroll -10", "click Save", "slot 1", "use", "slot 0");
        assertTrue(said("Suction needs Silk Touch on the cannon"));

        // The per-gun filter is set to cobblestone and applied to suction, so the stick stack must
        // stay on the ground. The held Count of 3 comes from the 2 dropped cobblestone plus the 1
        // block sucked from 2 1 0.
        run("key G", "click Filter", "set 1 cobble", "click block.minecraft.cobblestone", "click Filter applies to suction",
                "key ESCAPE", "key G", "setblock 2 1 0 minecraft:cobblestone", "drop minecraft:cobblestone 2 0.5 1 4.5",
                "drop minecraft:stick 2 0.5 1 -3.5", "use");
        assertTrue(said("Suction started") && TrashCannonSuckSound.isActive());
        assertTrue(game.mc.m_91106_().playing().stream().anyMatch(s -> s instanceof TrashCannonSuckSound));
        run("tick 10");
        assertTrue(block(2, 1, 0).m_60795_());
        assertTrue(held().contains("id:\"minecraft:cobblestone\",Count:3b"), held());
        assertEquals("2 minecraft:stick", all(ItemEntity.class).get(0).m_32055_().toString());

        run("use", "use");
        assertTrue(said("Suction stopped") && said("Suck cooldown: 30 s") && !TrashCannonSuckSound.isActive());
        game.server.logout(game.player);
        game.server.login(game.player);
        // After the logout and login, one use must start suction again despite the earlier 30 s
        // cooldown, for two Suction started messages in total.
        run("use", "use", "slot 1", "tick 1");
        assertEquals(2, game.player.messages.stream().filter(m -> m.getString().equals("Suction started")).count());
        game.server.logout(game.player);
    }

    @Test
    void pickupFilterFillsTheCarriedCannonFirst() {
        game = Example.start(dir);
        // 1664 sticks are 26 stacks of 64, so after Load the gun's 27 slots hold 26 stick stacks
        // and the 60 cobblestone. Of the 10 dropped cobblestone, 4 top that stack up to 64 and 6
        // go to player slot 1, which Load emptied, leaving no item entity.
        run("give trashcannon:trash_cannon", "give minecraft:stick 1664", "give minecraft:cobblestone 60", "key G", "click Filter",
                "set 1 stick", "click item.minecraft.stick (minecraft:stick)", "set 1 cobble", "click block.minecraft.cobblestone",
                "click Back", "click Load", "key G", "drop minecraft:cobblestone 10 0.5 1 0.5", "tick 1");
        assertTrue(held().contains("id:\"minecraft:cobblestone\",Count:64b"), held());
        assertEquals("6 minecraft:cobblestone", game.player.m_150109_().m_8020_(1).toString());
        assertTrue(all(ItemEntity.class).isEmpty());
    }

    @Test
    void cannonInsideCannonExplodesUnlessTakenOut() {
        game = Example.start(dir);
        run("give trashcannon:trash_cannon", "give trashcannon:trash_cannon", "key G", "shift 55", "key G",
                "useon 0 0 10 up sneak");
        // Right after placing, the block entity's saved data has no GunFuse, yet 81 ticks later a
        // power 4.0 explosion must be logged at the block centre.
        assertFalse(game.level.m_7702_(new BlockPos(0, 1, 10)).m_187482_().toString().contains("GunFuse"));
        run("tick 81");
        assertTrue(game.level.log.stream().anyMatch(l -> l.startsWith("[explosion] at (0.50, 1.50, 10.50) power 4.0")), game.level.log.toString());
        assertTrue(block(0, 1, 10).m_60795_() && all(ItemEntity.class).isEmpty()); // the blast drops no cannon

        // Two cannons are shift-clicked into the held one and then taken back out with shift 0 and
        // shift 1. The warning must already have been sent, while the held tag must not yet carry
        // GunFuse.
        run("give trashcannon:trash_cannon", "give trashcannon:trash_cannon", "give trashcannon:trash_cannon", "key G", "shift 55",
                "shift 56", "shift 0", "shift 1");
        assertTrue(said("A Trash Cannon inside a Trash Cannon! It is about to explode!"));
        assertFalse(held().contains("GunFuse:"), held());
        // With shift 62 and 61 moving the cannons back and the screen closed, GunFuse must appear
        // within 40 ticks. 40 ticks later the held cannon must explode at the player with power
        // 6.0 and be gone.
        run("shift 62", "shift 61", "key G", "tick 40");
        assertTrue(held().contains("GunFuse:"), held());
        run("tick 40");
        assertTrue(game.level.log.stream().anyMatch(l -> l.startsWith("[explosion] at (0.50, 1.00, 0.50) power 6.0")), game.level.log.toString());
        assertTrue(game.player.m_21205_().m_41619_());

        // firing the last stone behind a nested cannon leaves that cannon in its slot
        run("give trashcannon:trash_cannon", "give trashcannon:trash_cannon", "give minecraft:stone", "key G", "shift 55",
                "shift 56", "key G", "use", "key G");
        assertTrue(String.join("\n", game.mc.f_91080_.describe()).contains("slot 0: 1 trashcannon:trash_cannon"));
    }

    @Test
    void cannonBlockKeepsItemsAndDataOpensAsChestAndDropsWithContents() {
        game = Example.start(dir);
        // Five cobblestone are loaded and Tool is switched on, then the cannon is placed at 0 1 3
        // and used as a block, which must open a chest menu. Shift 56 then moves the three sticks
        // in.
        run("give trashcannon:trash_cannon", "give minecraft:cobblestone 5", "give minecraft:stick 3", "key G", "shift 55",
                "click Tool: OFF", "key G", "useon 0 0 3 up sneak", "useon 0 1 3 north");
        assertTrue(game.player.containerMenu instanceof ChestMenu);
        run("shift 56", "key ESCAPE");
        BlockPos pos = new BlockPos(0, 1, 3);
        BlockState state = block(0, 1, 3);
        TrashCannonBlock cannon = (TrashCannonBlock) state.m_60734_();
        assertEquals(1, cannon.m_6782_(state, game.level, pos)); // 2 of 27 slots filled
        // Only NORTH turns into EAST under a clockwise quarter turn, so the placed cannon faces
        // north.
        assertEquals(Direction.EAST, cannon.m_6843_(state, Rotation.CLOCKWISE_90).m_61143_(TrashCannonBlock.FACING));

        // In survival, breaking must drop the cannon with its cobblestone, sticks and toolAmmo
        // flag, which the player picks up after the teleport onto the spot.
        run("break 0 1 3", "tp 0.5 1 3.5", "tick 1");
        assertTrue(held().contains("Count:5b") && held().contains("minecraft:stick") && held().contains("toolAmmo:1b"), held());
        run("gamemode creative", "useon 0 0 3 up sneak", "break 0 1 3", "tick 1");
        // In creative, breaking the placed cannon must leave air and drop no item.
        assertTrue(block(0, 1, 3).m_60795_() && all(ItemEntity.class).isEmpty());
    }
}
