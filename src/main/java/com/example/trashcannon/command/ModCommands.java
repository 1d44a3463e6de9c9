/*
 * Registers a "trashcannon" command with three subcommands, config, globalconfig and help, when
 * Forge fires the command-registration event. Each subcommand looks up the executing player from
 * the command context and sends that player alone a packet over ModNetwork.CHANNEL:
 * OpenConfigPacket, OpenGlobalConfigPacket or OpenHelpPacket. The server keeps no state between
 * calls. config and globalconfig carry a requires predicate and help does not. config also refuses
 * to run unless the held item is a TrashCannonItem.
 */
package com.example.trashcannon.command;

import com.example.trashcannon.item.TrashCannonItem;
import com.example.trashcannon.network.ModNetwork;
import com.example.trashcannon.network.OpenConfigPacket;
import com.example.trashcannon.network.OpenGlobalConfigPacket;
import com.example.trashcannon.network.OpenHelpPacket;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "trashcannon")
public class ModCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // All three subcommands hang off one literal root, so the full inputs are "trashcannon
        // config", "trashcannon globalconfig" and "trashcannon help".
        event.getDispatcher().register(
                Commands.m_82127_("trashcannon")
                        .then(Commands.m_82127_("config")
                                .requires(src -> src.m_6761_(2))
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().m_81375_();

                                    // Check if holding trash cannon
                                    if (!(player.m_21205_().m_41720_() instanceof TrashCannonItem)) {
                                        player.m_213846_(Component.m_237115_("command.trashcannon.hold_gun"));
                                        // Returning 0 tells Brigadier the command did not succeed;
                                        // the player gets only the hold_gun message.
                                        return 0;
                                    }

                                    // Send packet to open config
                                    ModNetwork.CHANNEL.send(
                                            PacketDistributor.PLAYER.with(() -> player),
                                            new OpenConfigPacket()
                                    );
                                    player.m_213846_(Component.m_237115_("command.trashcannon.opening_config"));
                                    // 1 is the success count reported back to the dispatcher.
                                    return 1;
                                })
                        )
                        .then(Commands.m_82127_("globalconfig")
                                .requires(src -> src.m_6761_(2))
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().m_81375_();

                                    // Unlike config there is no held-item check, so this packet
                                    // goes out whatever the player holds.
                                    ModNetwork.CHANNEL.send(
                                            PacketDistributor.PLAYER.with(() -> player),
                                            new OpenGlobalConfigPacket()
                                    );
                                    player.m_213846_(Component.m_237115_("command.trashcannon.opening_global_config"));
                                    return 1;
                                })
                        )
                        .then(Commands.m_82127_("help")
                                .executes(context -> {
                                    // help has no requires predicate, so every source may reach
                                    // this branch.
                                    ServerPlayer player = context.getSource().m_81375_();

                                    // Unlike the other two branches, no chat message follows the
                                    // packet.
                                    ModNetwork.CHANNEL.send(
                                            PacketDistributor.PLAYER.with(() -> player),
                                            new OpenHelpPacket()
                                    );
                                    return 1;
                                })
                        )
        );
    }
}
