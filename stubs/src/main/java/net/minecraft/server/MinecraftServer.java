// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: the integrated server with one level, its players and commands.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.jetbrains.annotations.Nullable;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final Commands commands;
    private final List<ServerPlayer> players = new ArrayList<>();

    public MinecraftServer() {
        Bootstrap.bootStrap();
        this.overworld = new ServerLevel(this);
        this.commands = new Commands();
    }

    public ServerLevel overworld() { return overworld; }
    @Nullable public ServerLevel m_129880_(ResourceKey<Level> key) { return overworld.m_46472_() == key ? overworld : null; }
    public Commands getCommands() { return commands; }
    public List<ServerPlayer> getPlayers() { return Collections.unmodifiableList(players); }

    /** A new player at (0.5, 1, 0.5) with permission level 2, added to the overworld. */
    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(this, overworld, name);
        player.m_6034_(0.5, 1.0, 0.5);
        player.setPermissionLevel(2);
        overworld.m_7967_(player);
        players.add(player);
        return player;
    }

    public void login(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Posts the logout event, then the player leaves the server and the level. */
    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.m_146870_();
    }

    /** One game tick: each player's tick between PlayerTickEvent START and END, then the level. */
    public void tick() {
        for (ServerPlayer p : new ArrayList<>(players)) {
            if (p.m_213877_()) continue;
            p.setOldPosAndRot();
            p.f_19797_++;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            p.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        overworld.tick();
    }

    public int runCommand(ServerPlayer player, String lineWithoutSlash) {
        return commands.performCommand(player.createCommandSourceStack(), lineWithoutSlash);
    }
}
