/*
 * Runs a scripted single-player session around the mod, for manual play and for the tests. The
 * constructor builds the server, overworld, player and client in a fixed order, loads the mods and
 * logs the player in. main lists what was registered, then feeds console lines to run. run splits
 * each line into a verb and positional arguments and drives the four shared fields. Game time
 * advances only through tick, which steps the server and then the client.
 */
package com.example.trashcannon.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import org.lwjgl.glfw.GLFW;

/**
 * Plays the host around the mod: starts a single-player game on the stand-in, loads the mod, logs
 * the player in, then runs the player's console verbs (see README.md), one line at a time.
 */
public final class Example {
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;
    public final Minecraft mc;

    /**
     * The game directory is set before anything is built, so config read while the server starts
     * or the mods load is found under gameDir. Mods load only once the player and client exist,
     * and login runs last.
     */
    private Example(Path gameDir) {
        FMLPaths.setGameDir(gameDir);
        server = new MinecraftServer();
        level = server.overworld();
        player = server.addPlayer("Player");
        mc = Minecraft.start(server, player);
        ModLoader.loadMods(server, true);
        server.login(player);
    }

    /** Starts the game with its config under gameDir/config. */
    public static Example start(Path gameDir) {
        return new Example(gameDir);
    }

    /**
     * Reads standard input until end of input or a line that trims to quit. A RuntimeException
     * from one line, such as a bad number or a missing argument, is printed and reading goes on;
     * an IOException from readLine ends main.
     */
    public static void main(String[] args) throws Exception {
        Example game = start(Path.of("."));
        ModLoader.loaded().forEach(line -> System.out.println("[loaded] " + line));
        MenuScreens.registered().forEach((type, screen) -> System.out.println("[loaded] screen factory for menu " + BuiltInRegistries.MENU.m_7981_(type)));
        BuiltInRegistries.CREATIVE_MODE_TAB.forEach(tab -> System.out.println("[loaded] creative tab \"" + tab.getDisplayName().getString() + "\" lists " + tab.getDisplayItems()));
        System.out.println("Ready. Type a verb (see README.md), or quit.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                game.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** One game tick: the integrated server, then the client. */
    public void tick(int n) {
        // An n of zero or less does nothing; within each tick the server always steps before the
        // client.
        for (int i = 0; i < n; i++) {
            server.tick();
            mc.tick();
        }
    }

    /** Runs one console verb as the player would. */
    public void run(String line) {
        // Blank lines are ignored. A line starting with a slash goes to the server as a command
        // without the slash, then one tick runs. Other verbs advance time only if they tick
        // themselves (use, key, tick). A missing argument throws ArrayIndexOutOfBoundsException
        // and a malformed number NumberFormatException, and main reports both.
        if (line.isEmpty()) return;
        if (line.startsWith("/")) {
            server.runCommand(player, line.substring(1));
            tick(1);
            return;
        }
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "give" -> {
                // The count is optional: give minecraft:stick gives 1, give minecraft:cobblestone
                // 64 gives 64.
                ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.get(new ResourceLocation(a[1])), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                if (stack.m_41619_()) System.out.println("unknown item: " + a[1]);
                player.m_150109_().m_36054_(stack);
            }
            case "slot" -> player.m_150109_().f_35977_ = Integer.parseInt(a[1]);
            case "enchant" -> player.m_21205_().enchant(BuiltInRegistries.ENCHANTMENT.get(new ResourceLocation(a[1])), Integer.parseInt(a[2]));
            case "tp" -> {
                player.m_6034_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                // Yaw and pitch apply only when both are given: tp 0.5 1 0.5 0 12 sets yaw 0 and
                // pitch 12, while a lone yaw is ignored.
                if (a.length > 5) {
                    player.setYRot(Float.parseFloat(a[4]));
                    player.setXRot(Float.parseFloat(a[5]));
                }
            }
            case "gamemode" -> player.setCreative(a[1].equals("creative"));
            case "perm" -> player.setPermissionLevel(Integer.parseInt(a[1]));
            case "use" -> {
                // Holds use for n ticks (default 1) before releasing it, so use 120 keeps the item
                // in use through 120 ticks.
                player.useItem(InteractionHand.MAIN_HAND);
                tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                player.releaseUsingItem();
            }
            case "useon" -> System.out.println(player.useItemOn(pos(a, 1), Direction.byName(a[4]), a.length > 5 && a[5].equals("sneak")));
            case "break" -> player.destroyBlock(pos(a, 1));
            case "setblock" -> level.m_7731_(pos(a, 1), BuiltInRegistries.BLOCK.get(new ResourceLocation(a[4])).m_49966_(), 3);
            case "summon" -> {
                Entity entity = BuiltInRegistries.ENTITY_TYPE.get(new ResourceLocation(a[1])).create(level);
                entity.m_6034_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                level.m_7967_(entity);
                System.out.println("summoned " + entity);
            }
            case "drop" -> level.m_7967_(new ItemEntity(level, Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]),
                    new ItemStack(BuiltInRegistries.f_257033_.get(new ResourceLocation(a[1])), Integer.parseInt(a[2]))));
            case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "key" -> {
                // escape and f5 are named; any other argument maps its first character,
                // upper-cased, from GLFW_KEY_A, so key g and key G both give GLFW_KEY_A + 6.
                int key = a[1].equalsIgnoreCase("escape") ? GLFW.GLFW_KEY_ESCAPE : a[1].equalsIgnoreCase("f5") ? GLFW.GLFW_KEY_F5
                        : GLFW.GLFW_KEY_A + Character.toUpperCase(a[1].charAt(0)) - 'A';
                mc.pressKey(key);
                tick(1);
                mc.setKeyDown(key, false);
                tick(1); // the key is seen released before the next press
            }
            // f_91080_ holds the open screen, null when none; shift works only on a container
            // screen and takes a menu slot index.
            case "shift" -> System.out.println(mc.f_91080_ instanceof AbstractContainerScreen<?> s ? s.quickMove(Integer.parseInt(a[1])) : "no container open");
            // The label is everything after the six characters of "click ", spaces included: click
            // Drop: OFF passes Drop: OFF.
            case "click" -> System.out.println(screen().click(line.substring(6)));
            // The value is the trimmed rest of the line after the index, searched from offset 4 to
            // skip the verb: set 7 3 finds 7 at offset 4 and passes 3 to field 7.
            case "set" -> System.out.println(screen().type(Integer.parseInt(a[1]), line.substring(line.indexOf(a[1], 4) + a[1].length()).trim()));
            case "scroll" -> System.out.println(screen().scroll(Double.parseDouble(a[1])) ? "scrolled" : "nothing to scroll");
            case "screen" -> print(mc.f_91080_ == null ? List.of("no screen open") : mc.f_91080_.describe());
            case "inv" -> {
                Inventory inv = player.m_150109_();
                // Prints only slots whose stack does not report m_41619_, stars the slot equal to
                // f_35977_ (the slot verb sets it) and appends each stack's m_41783_.
                for (int i = 0; i < inv.m_6643_(); i++) {
                    if (!inv.m_8020_(i).m_41619_()) System.out.println((i == inv.f_35977_ ? "* " : "  ") + i + ": " + inv.m_8020_(i) + " " + inv.m_8020_(i).m_41783_());
                }
            }
            case "entities" -> level.getAllEntities().forEach(System.out::println);
            case "block" -> {
                BlockEntity be = level.m_7702_(pos(a, 1));
                System.out.println(level.m_8055_(pos(a, 1)) + (be == null ? "" : " " + be.m_187482_()));
            }
            case "render" -> mc.renderFrame();
            default -> System.out.println("unknown verb: " + a[0]);
        }
    }

    private Screen screen() {
        // IllegalStateException is a RuntimeException, so click, set and scroll with no screen
        // open print an error line and main keeps reading.
        if (mc.f_91080_ == null) throw new IllegalStateException("no screen open");
        return mc.f_91080_;
    }

    private static BlockPos pos(String[] a, int from) {
        // Reads three integers from a[from] on: break 0 2 7 with from 1 gives (0, 2, 7).
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static void print(List<String> lines) {
        lines.forEach(System.out::println);
    }
}
