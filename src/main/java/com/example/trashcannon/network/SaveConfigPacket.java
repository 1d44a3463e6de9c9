/*
 * Carries a full set of per-gun settings from client to server, where they are written into the
 * TrashCannonConfig tag of the stack from m_21205_. On the wire the fields go in a fixed order:
 * six floats, eight booleans, an int (m_130130_/m_130242_), a boolean, then three ints. Encode and
 * the buffer constructor must keep that order, or every later field is misread. The handler queues
 * its work and skips a null sender, a player failing m_20310_(2), a forced global config,
 * disallowed per-gun toggles, or a stack whose item is not a TrashCannonItem. It clamps the
 * numbers before storing them.
 */
package com.example.trashcannon.network;

import com.example.trashcannon.Config;
import com.example.trashcannon.item.TrashCannonItem;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class SaveConfigPacket {
    /**
     * These are floats, while SaveGlobalConfigPacket sends doubles, so per-gun values only keep
     * float precision.
     */
    private final float gravity, speed, offset;
    private final float unstackableDamage;
    private final float stackableMinDamage, stackableMaxDamage;
    private final boolean specialAsBullet, placeBlocks, feedOnHit, throwableDrop, breakBlocks, toolAmmo, hookBlockMode, interactOnHit;
    private final int fireInterval;
    private final boolean suckEnabled;
    private final int suckRadius;
    private final int suckCooldown;
    private final int suckDuration;

    /**
     * Parameter order follows field and wire order. Several booleans sit side by side, so swapping
     * two of them compiles but stores the wrong setting.
     */
    public SaveConfigPacket(float gravity, float speed, float offset,
                            float unstackableDamage,
                            float stackableMinDamage, float stackableMaxDamage,
                            boolean specialAsBullet, boolean placeBlocks, boolean feedOnHit, boolean throwableDrop, boolean breakBlocks, boolean toolAmmo,
                            boolean hookBlockMode,
                            boolean interactOnHit,
                            int fireInterval, boolean suckEnabled, int suckRadius, int suckCooldown, int suckDuration) {
        this.gravity = gravity;
        this.speed = speed;
        this.offset = offset;
        this.unstackableDamage = unstackableDamage;
        this.stackableMinDamage = stackableMinDamage;
        this.stackableMaxDamage = stackableMaxDamage;
        this.specialAsBullet = specialAsBullet;
        this.placeBlocks = placeBlocks;
        this.feedOnHit = feedOnHit;
        this.throwableDrop = throwableDrop;
        this.breakBlocks = breakBlocks;
        this.toolAmmo = toolAmmo;
        this.hookBlockMode = hookBlockMode;
        this.interactOnHit = interactOnHit;
        this.fireInterval = fireInterval;
        this.suckEnabled = suckEnabled;
        this.suckRadius = suckRadius;
        this.suckCooldown = suckCooldown;
        this.suckDuration = suckDuration;
    }

    /**
     * Reads in the same order as encode, line for line, so a field added to one must go in at the
     * same position in the other.
     */
    public SaveConfigPacket(FriendlyByteBuf buf) {
        this.gravity = buf.readFloat();
        this.speed = buf.readFloat();
        this.offset = buf.readFloat();
        this.unstackableDamage = buf.readFloat();
        this.stackableMinDamage = buf.readFloat();
        this.stackableMaxDamage = buf.readFloat();
        this.specialAsBullet = buf.readBoolean();
        this.placeBlocks = buf.readBoolean();
        this.feedOnHit = buf.readBoolean();
        this.throwableDrop = buf.readBoolean();
        this.breakBlocks = buf.readBoolean();
        this.toolAmmo = buf.readBoolean();
        this.hookBlockMode = buf.readBoolean();
        this.interactOnHit = buf.readBoolean();
        this.fireInterval = buf.m_130242_();
        this.suckEnabled = buf.readBoolean();
        this.suckRadius = buf.m_130242_();
        this.suckCooldown = buf.m_130242_();
        this.suckDuration = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeFloat(gravity);
        buf.writeFloat(speed);
        buf.writeFloat(offset);
        buf.writeFloat(unstackableDamage);
        buf.writeFloat(stackableMinDamage);
        buf.writeFloat(stackableMaxDamage);
        buf.writeBoolean(specialAsBullet);
        buf.writeBoolean(placeBlocks);
        buf.writeBoolean(feedOnHit);
        buf.writeBoolean(throwableDrop);
        buf.writeBoolean(breakBlocks);
        buf.writeBoolean(toolAmmo);
        buf.writeBoolean(hookBlockMode);
        buf.writeBoolean(interactOnHit);
        buf.m_130130_(fireInterval);
        buf.writeBoolean(suckEnabled);
        buf.m_130130_(suckRadius);
        buf.m_130130_(suckCooldown);
        buf.m_130130_(suckDuration);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;
            // Every early return drops the request silently, with no reply to the client.
            if (!player.m_20310_(2)) return;

            if (Config.FORCE_GLOBAL_CONFIG.get() || !Config.ALLOW_PER_GUN_TOGGLES.get()) return;

            ItemStack stack = player.m_21205_();
            if (!(stack.m_41720_() instanceof TrashCannonItem)) return;

            // Only the keys below are written here; pickupFilters and the suck-type keys that
            // ResetPickupFiltersPacket removes are not touched by this packet.
            CompoundTag tag = stack.m_41698_("TrashCannonConfig");

            tag.m_128350_("gravity", gravity);
            tag.m_128350_("speed", speed);
            tag.m_128350_("offset", offset);

            tag.m_128350_("unstackableDamage", unstackableDamage);
            // Reversed bounds are put back in order: min 8 with max 3 stores min 3 and max 8.
            tag.m_128350_("stackableMinDamage", Math.min(stackableMinDamage, stackableMaxDamage));
            tag.m_128350_("stackableMaxDamage", Math.max(stackableMinDamage, stackableMaxDamage));

            tag.m_128379_("specialAsBullet", specialAsBullet);
            tag.m_128379_("placeBlocks", placeBlocks);
            tag.m_128379_("feedOnHit", feedOnHit);
            tag.m_128379_("throwableDrop", throwableDrop);
            tag.m_128379_("breakBlocks", breakBlocks);
            tag.m_128379_("toolAmmo", toolAmmo);
            tag.m_128379_("hookBlockMode", hookBlockMode);
            tag.m_128379_("interactOnHit", interactOnHit);
            // A fireInterval of 0 or less is stored as 1.
            tag.m_128405_("fireInterval", Math.max(1, fireInterval));

            tag.m_128379_("suckEnabled", suckEnabled);
            // Radius is clamped to 1..16: 0 stores 1, 40 stores 16, 5 stays 5.
            tag.m_128405_("suckRadius", Math.max(1, Math.min(16, suckRadius)));
            // Cooldown may be 0 but not negative, so -3 stores 0; it has no upper bound.
            tag.m_128405_("suckCooldown", Math.max(0, suckCooldown));
            // Duration is clamped to 1..3600: 0 stores 1, 5000 stores 3600.
            tag.m_128405_("suckDuration", Math.max(1, Math.min(3600, suckDuration)));
        });
        // Set before the queued work has run, so it does not mean the settings were stored.
        ctx.setPacketHandled(true);
    }
}
