/*
 * JUnit tests for what a shot does when it hits. Each game comes from gun(): the cannon in hotbar
 * slot 0, the ammo given in order and shifted from menu slot 55 upward into cannon slots 0 upward,
 * the named toggles clicked, and the shooter placed at (0.5, 1, 0.5) facing yaw 0, pitch 0.
 * Results are read from blocks, the cannon's saved items, the inventory and the newest entity.
 */
package com.example.trashcannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.trashcannon.entity.TrashProjectile;
import com.example.trashcannon.example.Example;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J17 place blocks, J18 feed on hit, J19 interact on hit, J20 special projectiles and TNT. */
class HitEffectsTest {

    @TempDir
    Path dir;

    /** A held cannon loaded through its screen with the given ammo, the given toggles (comma-separated) clicked on. */
    private Example gun(String toggles, String... ammo) {
        Example game = Example.start(dir);
        game.run("give trashcannon:trash_cannon");
        for (String a : ammo) game.run("give minecraft:" + a);
        game.run("key G");
        for (int i = 0; i < ammo.length; i++) game.run("shift " + (55 + i));
        // Each name becomes a click on its label with ": OFF" added: Feed,Interact clicks Feed:
        // OFF and Interact: OFF, and null clicks none.
        if (toggles != null) for (String t : toggles.split(",")) game.run("click " + t + ": OFF");
        game.run("key G");
        game.run("tp 0.5 1 0.5 0 0");
        return game;
    }

    private static void run(Example game, String... verbs) {
        for (String v : verbs) game.run(v);
    }

    private static String block(Example game, int x, int y, int z) {
        return BuiltInRegistries.BLOCK.m_7981_(game.level.m_8055_(new BlockPos(x, y, z)).m_60734_()).toString();
    }

    private static int inGun(Example game, String id) {
        // Counts from the held stack's saved Items list, not a live container, summing every entry
        // that holds the item.
        ListTag items = game.player.m_21205_().m_41737_("BlockEntityTag").m_128437_("Items", 10);
        int n = 0;
        for (int i = 0; i < items.size(); i++) n += count(ItemStack.m_41712_(items.m_128728_(i)), id);
        return n;
    }

    private static int inInventory(Example game, String id) {
        int n = 0;
        for (int i = 0; i < game.player.m_150109_().m_6643_(); i++) n += count(game.player.m_150109_().m_8020_(i), id);
        return n;
    }

    private static int count(ItemStack s, String id) {
        // Returns the stack's count when its registry name is minecraft: plus id, else 0.
        return BuiltInRegistries.f_257033_.m_7981_(s.m_41720_()).toString().equals("minecraft:" + id) ? s.m_41613_() : 0;
    }

    private static Entity last(Example game) {
        List<Entity> all = game.level.getAllEntities();
        return all.get(all.size() - 1);
    }

    @Test
    void placesBlockOnHitFaceAndKeepsAmmoWhenTheSpotIsBlocked() {
        Example game = gun("Place", "stick", "stone 5");
        // The stick fires first into the cobblestone; then one of five stone is placed at (0, 2,
        // 4), on the face toward the shooter.
        run(game, "setblock 0 1 5 minecraft:cobblestone", "setblock 0 2 5 minecraft:cobblestone", "use", "tick 20", "use", "tick 20");
        assertEquals("minecraft:stone", block(game, 0, 2, 4));
        assertEquals(4, inGun(game, "stone"));
        // standing in water, shooting the floor: the shooter blocks the spot, so the ammo stays in the gun
        run(game, "setblock 0 1 0 minecraft:water", "tp 0.5 1 0.5 0 90", "use", "tick 10");
        assertEquals("minecraft:water", block(game, 0, 1, 0));
        assertEquals(4, inGun(game, "stone"));
        game.run("key G");
        // Reopening the screen shows the four remaining stone still in cannon slot 1.
        assertTrue(game.mc.f_91080_.describe().contains("  slot 1: 4 minecraft:stone"), "the stack keeps its slot");
    }

    @Test
    void feedingPutsAnimalInLoveAndContainersGoToTheShooter() {
        Example game = gun("Feed", "wheat", "mushroom_stew", "milk_bucket", "potion");
        run(game, "summon minecraft:cow 0.5 1 4.5", "use", "tick 10");
        // Index 1 is taken to be the cow summoned here.
        assertTrue(((Animal) game.level.getAllEntities().get(1)).m_27593_());
        // The next three shots fire the stew, milk and potion; each empty container turns up once
        // in the inventory.
        for (int i = 0; i < 3; i++) run(game, "use", "tick 10");
        for (String ammo : List.of("wheat", "mushroom_stew", "milk_bucket", "potion")) assertEquals(0, inGun(game, ammo));
        for (String left : List.of("bowl", "bucket", "glass_bottle")) assertEquals(1, inInventory(game, left), left);
        // with interaction on too, the fed wheat waits for the hit and is then taken from the gun
        game = gun("Feed,Interact", "wheat 2");
        run(game, "summon minecraft:cow 0.5 1 4.5", "use", "tick 10");
        // Two wheat, one taken on the hit, leave one.
        assertEquals(1, inGun(game, "wheat"));
        // a carrot waits for its hit as a block to place, and is eaten by the cow all the same
        game = gun("Place,Feed", "carrot 3");
        run(game, "summon minecraft:cow 0.5 1 4.5", "use", "tick 10");
        // Three carrots, one eaten, leave two.
        assertEquals(2, inGun(game, "carrot"));
    }

    @Test
    void interactionsUseBucketsBottlesCauldronsAndMobsAndFailuresKeepTheAmmo() {
        Example game = gun("Interact", "bucket", "water_bucket", "glass_bottle 2", "stick");
        // The bucket fired at the cow comes back as a milk bucket in the inventory.
        run(game, "summon minecraft:cow 0.5 1 3.5", "use", "tick 10");
        assertEquals(1, inInventory(game, "milk_bucket"));
        run(game, "tp 10.5 1 0.5 0 0");
        // A cobblestone column at x 10, z 4, y 1 to 3 stops the shots, and the water lands at (10,
        // 2, 3).
        for (int y = 1; y <= 3; y++) game.run("setblock 10 " + y + " 4 minecraft:cobblestone");
        run(game, "use", "tick 10");
        assertEquals("minecraft:water", block(game, 10, 2, 3));
        assertEquals(1, inInventory(game, "bucket"));
        run(game, "use", "tick 10");
        assertEquals("minecraft:air", block(game, 10, 2, 3));
        run(game, "setblock 10 1 3 minecraft:water_cauldron", "setblock 10 2 3 minecraft:water_cauldron", "use", "tick 10");
        assertEquals(2, inInventory(game, "potion"));
        assertEquals(0, inGun(game, "glass_bottle"));
        run(game, "setblock 10 1 3 minecraft:air", "setblock 10 2 3 minecraft:air", "use", "tick 10");
        // With nothing to act on, the stick stays in the gun.
        assertEquals(1, inGun(game, "stick"));
        assertEquals(0, inGun(game, "bucket") + inGun(game, "water_bucket"));
    }

    @Test
    void specialAmmoFliesAsItsOwnEntityAndTntIsPrimed() {
        Example game = gun(null, "arrow", "snowball", "egg", "ender_pearl", "splash_potion", "fire_charge", "trident", "tnt");
        game.run("tp 0.5 1 0.5 0 -10");
        // Each use fires the next cannon slot in order, checked against the newest entity.
        for (Class<?> type : List.of(Arrow.class, Snowball.class, ThrownEgg.class, ThrownEnderpearl.class, ThrownPotion.class,
                SmallFireball.class, ThrownTrident.class)) {
            game.run("use");
            assertInstanceOf(type, last(game));
        }
        game.run("use");
        // The TNT is checked straight after its shot, with no tick between, as a PrimedTnt with
        // fuse 29.
        assertEquals(29, ((PrimedTnt) last(game)).getFuse());

        // With Special Bullet clicked, the snowball flies as a TrashProjectile carrying the
        // snowball, while the TNT is still primed.
        game = gun("Special Bullet", "snowball", "tnt");
        game.run("use");
        assertEquals("minecraft:snowball", BuiltInRegistries.f_257033_.m_7981_(((TrashProjectile) last(game)).getItem().m_41720_()).toString());
        game.run("use");
        assertInstanceOf(PrimedTnt.class, last(game));
    }
}
