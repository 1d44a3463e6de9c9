// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack: who runs a command (a player or none) and at what permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /** Sends an error line to the player, or prints it when no player runs the command. */
    public void sendFailure(Component message) {
        if (player != null) {
            player.m_213846_(Component.m_237113_(message.getString()).m_130940_(ChatFormatting.RED));
        } else {
            System.out.println("[command error] " + message.getString());
        }
    }
}
