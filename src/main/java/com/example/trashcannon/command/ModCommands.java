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

/**
 * Static subscriber on the Forge event bus; the tree below is registered each time
 * RegisterCommandsEvent fires.
 */
@Mod.EventBusSubscriber(modid = "trashcannon")
public class ModCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.literal("trashcannon")
                        .then(Commands.literal("config")
                                .requires(src -> src.hasPermission(2))
                                .executes(context -> {
                                    // Throws a command error for the console or a command block,
                                    // so this only works for an operator-level (2) player.
                                    ServerPlayer player = context.getSource().getPlayerOrException();

                                    // Check if holding trash cannon
                                    if (!(player.getMainHandItem().getItem() instanceof TrashCannonItem)) {
                                        player.sendSystemMessage(Component.translatable("command.trashcannon.hold_gun"));
                                        // Only the main hand counts; returning 0 reports the
                                        // command as failed.
                                        return 0;
                                    }

                                    // Send packet to open config
                                    ModNetwork.CHANNEL.send(
                                            PacketDistributor.PLAYER.with(() -> player),
                                            new OpenConfigPacket()
                                    );
                                    // Sent after the packet is queued, so the player sees it
                                    // whether or not the screen opens.
                                    player.sendSystemMessage(Component.translatable("command.trashcannon.opening_config"));
                                    // 1 is the success count returned to the command dispatcher.
                                    return 1;
                                })
                        )
                        .then(Commands.literal("globalconfig")
                                .requires(src -> src.hasPermission(2))
                                .executes(context -> {
                                    // Unlike config, this needs no held item.
                                    ServerPlayer player = context.getSource().getPlayerOrException();

                                    ModNetwork.CHANNEL.send(
                                            PacketDistributor.PLAYER.with(() -> player),
                                            new OpenGlobalConfigPacket()
                                    );
                                    player.sendSystemMessage(Component.translatable("command.trashcannon.opening_global_config"));
                                    return 1;
                                })
                        )
                        .then(Commands.literal("help")
                                .executes(context -> {
                                    // help has no permission requirement, so any player can run
                                    // it; it sends no chat message.
                                    ServerPlayer player = context.getSource().getPlayerOrException();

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
