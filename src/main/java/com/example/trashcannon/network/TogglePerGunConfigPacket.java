/*
 * Handles a client request to set one named boolean in the held trash cannon's "TrashCannonConfig"
 * tag. The key and value travel as a string, then a boolean. On the server thread the handler
 * returns silently at the first failing check: no sender, per-gun toggles disallowed or global
 * config forced, a held item that is not a TrashCannonItem, a key outside the fixed list of
 * thirteen names, or an unmet key-specific requirement. The value is written only when every check
 * passes.
 */
package com.example.trashcannon.network;

import com.example.trashcannon.Config;
import com.example.trashcannon.item.TrashCannonItem;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet for toggling per-gun NBT config values.
 * Only fires if ALLOW_PER_GUN_TOGGLES is true and FORCE_GLOBAL_CONFIG is false.
 */
public class TogglePerGunConfigPacket {

    private final String key;
    private final boolean value;

    public TogglePerGunConfigPacket(String key, boolean value) {
        this.key = key;
        this.value = value;
    }

    public TogglePerGunConfigPacket(FriendlyByteBuf buf) {
        // The read order must match encode, with the string first and then the boolean.
        this.key = buf.m_130277_();
        this.value = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(key);
        buf.writeBoolean(value);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();

        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            // Check if per-gun toggles allowed
            if (!Config.ALLOW_PER_GUN_TOGGLES.get()) return;

            // Check if force global config is on
            if (Config.FORCE_GLOBAL_CONFIG.get()) return;

            // Get held item
            ItemStack stack = player.m_21205_();
            if (!(stack.m_41720_() instanceof TrashCannonItem)) return;

            // Validate key
            if (!key.equals("specialAsBullet")
                    && !key.equals("placeBlocks")
                    && !key.equals("feedOnHit")
                    && !key.equals("throwableDrop")
                    && !key.equals("breakBlocks")
                    && !key.equals("toolAmmo")
                    && !key.equals("hookBlockMode")
                    && !key.equals("interactOnHit")
                    && !key.equals("suckFilterApplies")
                    && !key.equals("suckEnabled")
                    && !key.equals("suckItems")
                    && !key.equals("suckBlocks")
                    && !key.equals("pickupFilterEnabled")) return;

            // Per-gun config tag on the held stack
            CompoundTag config = stack.m_41698_("TrashCannonConfig");

            // For suckEnabled, the gun must carry the required enchantment
            if (key.equals("suckEnabled")) {
                // This check runs whatever value is sent, so a gun without the enchantment cannot
                // have suckEnabled switched off either.
                int enchantLevel = stack.getEnchantmentLevel(Enchantments.f_44985_);
                if (enchantLevel <= 0) return;
            }

            // For hookBlockMode, validate that toolAmmo is enabled (global or per-gun)
            if (key.equals("hookBlockMode")) {
                boolean toolAmmoEnabled;
                // A per-gun toolAmmo entry, when present, overrides the global TOOL_AMMO. For
                // example, global true with a tag value of false rejects the change.
                if (config.m_128441_("toolAmmo")) {
                    toolAmmoEnabled = config.m_128471_("toolAmmo");
                } else {
                    toolAmmoEnabled = Config.TOOL_AMMO.get();
                }
                // As with suckEnabled, this blocks turning hookBlockMode off as well as on.
                if (!toolAmmoEnabled) return;
            }

            // Any key added to the allowed list above is stored here with no further check,
            // overwriting any existing value.
            config.m_128379_(key, value);
        });

        ctx.setPacketHandled(true);
    }
}
