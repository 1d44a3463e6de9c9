/*
 * Drives one Example game through console verbs (give, setblock, key, shift, click, use, slot) and
 * checks the text lines that game.mc.renderFrame() returns. The frames are taken after a cannon
 * shot, a thrown lead, a cast fishing hook and a lifted cobblestone block, first in first person
 * and then in third person after F5. The frame helper joins the lines and fails with the whole
 * frame in the message when an expected piece is missing.
 */
package com.example.trashcannon;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.trashcannon.example.Example;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J27 rendering: one frame after a shot, a thrown lead, a cast hook, a carried block, in first and third person. */
class RenderTest {

    @TempDir
    Path dir;

    private static String frame(Example game, String... expected) {
        String frame = String.join("\n", game.mc.renderFrame());
        // Each part is a plain substring test, so it may appear anywhere in the joined frame.
        for (String part : expected) assertTrue(frame.contains(part), part + " in\n" + frame);
        return frame;
    }

    @Test
    void renderersDrawWhatTheWorldHolds() {
        Example game = Example.start(dir);
        for (String verb : new String[] {"give trashcannon:trash_cannon", "give minecraft:stone", "give minecraft:lead",
                "give minecraft:fishing_rod", "setblock 0 2 4 minecraft:cobblestone", "key G", "shift 55", "shift 56", "shift 57",
                "click Tool: OFF", "click Hook Blocks: OFF", "key G", "use"}) {
            game.run(verb);
        }
        // Shared prefix of the geo item line. The animation state follows [shoot= and must read
        // shoot right after firing, hold six ticks later and hold_third in third person.
        String geo = " model trashcannon:geo/item/trash_cannon.geo.json texture trashcannon:textures/item/trash_cannon.png"
                + " animations trashcannon:animations/item/trash_cannon.animation.json [shoot=";
        frame(game, "by TrashProjectileRenderer", "item 1 minecraft:stone GROUND", "geo FIRST_PERSON_RIGHT_HAND", geo + "shoot]",
                "main hand drawn by the RenderHandEvent listener");
        game.tick(6);
        frame(game, geo + "hold]");

        // The next use is expected to throw the lead, drawn as a ground item with a 100-vertex
        // leash.
        game.run("use");
        game.tick(3);
        frame(game, "item 1 minecraft:lead GROUND", "vertices leash: 100");
        game.run("slot 4");
        game.tick(2);
        game.run("slot 0");
        game.tick(20);

        // A further use casts the hook, which must draw a 4-vertex textured quad and a 17-vertex
        // line strip; the use after that must show the cobblestone set at 0 2 4 being carried.
        game.run("use");
        game.tick(3);
        frame(game, "vertices entity_cutout[minecraft:textures/entity/fishing_hook.png]: 4", "vertices line_strip: 17");
        game.run("use");
        game.tick(2);
        frame(game, "by TrashCarriedBlockRenderer", "block model minecraft:block/cobblestone for minecraft:cobblestone");

        game.run("key F5");
        game.tick(5);
        String third = frame(game, "item 1 trashcannon:trash_cannon THIRD_PERSON_RIGHT_HAND", "[shoot=hold_third]");
        // In third person the main hand must no longer be drawn by the RenderHandEvent listener.
        assertTrue(!third.contains("RenderHandEvent"), third);
    }
}
