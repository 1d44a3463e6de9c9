/*
 * Carries the server-wide settings as doubles, booleans and ints. The server sets each Config
 * entry, saves the spec and then broadcasts with SyncGlobalConfigPacket. Beyond SaveConfigPacket's
 * fields it adds forceGlobalConfig and allowPerGunToggles, the two flags that the per-gun save and
 * reset handlers check. Only a sender passing m_20310_(2) gets through, and the numeric clamps
 * match the per-gun packet.
 */
package com.example.trashcannon.network;

import com.example.trashcannon.Config;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SaveGlobalConfigPacket {
    /**
     * Sent with writeDouble, eight bytes each, unlike the four-byte floats of the per-gun packet.
     */
    private final double gravity;
    private final double speed;
    private final double offset;
    private final double unstackableDamage;
    private final double stackableMinDamage;
    private final double stackableMaxDamage;
    private final boolean specialAsBullet;
    private final boolean placeBlocks;
    private final boolean feedOnHit;
    private final boolean throwableDrop;
    private final boolean breakBlocks;
    private final boolean toolAmmo;
    private final boolean hookBlockMode;
    /**
     * When true, later SaveConfigPacket and ResetPickupFiltersPacket requests return without
     * changing the stack.
     */
    private final boolean forceGlobalConfig;
    private final boolean interactOnHit;
    private final int fireInterval;
    /**
     * When false, per-gun saves and resets are ignored too; either this flag or forceGlobalConfig
     * alone is enough to block them.
     */
    private final boolean allowPerGunToggles;
    private final boolean suckEnabled;
    private final int suckRadius;
    private final int suckCooldown;
    private final int suckDuration;

    /**
     * forceGlobalConfig sits between hookBlockMode and interactOnHit, and allowPerGunToggles after
     * fireInterval, so the boolean run differs from SaveConfigPacket's and is easy to misalign.
     */
    public SaveGlobalConfigPacket(double gravity, double speed, double offset,
                                  double unstackableDamage,
                                  double stackableMinDamage, double stackableMaxDamage,
                                  boolean specialAsBullet, boolean placeBlocks, boolean feedOnHit, boolean throwableDrop,
                                  boolean breakBlocks, boolean toolAmmo, boolean hookBlockMode, boolean forceGlobalConfig,
                                  boolean interactOnHit,
                                  int fireInterval, boolean allowPerGunToggles, boolean suckEnabled, int suckRadius, int suckCooldown, int suckDuration) {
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
        this.forceGlobalConfig = forceGlobalConfig;
        this.interactOnHit = interactOnHit;
        this.fireInterval = fireInterval;
        this.allowPerGunToggles = allowPerGunToggles;
        this.suckEnabled = suckEnabled;
        this.suckRadius = suckRadius;
        this.suckCooldown = suckCooldown;
        this.suckDuration = suckDuration;
    }

    /**
     * Mirrors encode exactly; the byte layout is not interchangeable with SaveConfigPacket's,
     * because of the doubles and the two extra flags.
     */
    public SaveGlobalConfigPacket(FriendlyByteBuf buf) {
        this.gravity = buf.readDouble();
        this.speed = buf.readDouble();
        this.offset = buf.readDouble();
        this.unstackableDamage = buf.readDouble();
        this.stackableMinDamage = buf.readDouble();
        this.stackableMaxDamage = buf.readDouble();
        this.specialAsBullet = buf.readBoolean();
        this.placeBlocks = buf.readBoolean();
        this.feedOnHit = buf.readBoolean();
        this.throwableDrop = buf.readBoolean();
        this.breakBlocks = buf.readBoolean();
        this.toolAmmo = buf.readBoolean();
        this.hookBlockMode = buf.readBoolean();
        this.forceGlobalConfig = buf.readBoolean();
        this.interactOnHit = buf.readBoolean();
        this.fireInterval = buf.m_130242_();
        this.allowPerGunToggles = buf.readBoolean();
        this.suckEnabled = buf.readBoolean();
        this.suckRadius = buf.m_130242_();
        this.suckCooldown = buf.m_130242_();
        this.suckDuration = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(gravity);
        buf.writeDouble(speed);
        buf.writeDouble(offset);
        buf.writeDouble(unstackableDamage);
        buf.writeDouble(stackableMinDamage);
        buf.writeDouble(stackableMaxDamage);
        buf.writeBoolean(specialAsBullet);
        buf.writeBoolean(placeBlocks);
        buf.writeBoolean(feedOnHit);
        buf.writeBoolean(throwableDrop);
        buf.writeBoolean(breakBlocks);
        buf.writeBoolean(toolAmmo);
        buf.writeBoolean(hookBlockMode);
        buf.writeBoolean(forceGlobalConfig);
        buf.writeBoolean(interactOnHit);
        buf.m_130130_(fireInterval);
        buf.writeBoolean(allowPerGunToggles);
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
            if (!player.m_20310_(2)) return;

            // All values are set before the one save, so the save and the broadcast cover the
            // whole batch.
            Config.GRAVITY.set(gravity);
            Config.SPEED.set(speed);
            Config.OFFSET.set(offset);
            Config.DAMAGE_UNSTACKABLE.set(unstackableDamage);
            // Same ordering as the per-gun packet: 10 and 2 are stored as min 2 and max 10.
            Config.STACKABLE_MIN_DAMAGE.set(Math.min(stackableMinDamage, stackableMaxDamage));
            Config.STACKABLE_MAX_DAMAGE.set(Math.max(stackableMinDamage, stackableMaxDamage));
            Config.SPECIAL_AS_BULLET.set(specialAsBullet);
            Config.PLACE_BLOCKS.set(placeBlocks);
            Config.FEED_ON_HIT.set(feedOnHit);
            Config.THROWABLE_DROP.set(throwableDrop);
            Config.BREAK_BLOCKS.set(breakBlocks);
            Config.TOOL_AMMO.set(toolAmmo);
            Config.HOOK_BLOCK_MODE.set(hookBlockMode);
            // The per-gun handlers call get() on these flags when they run, so the change applies
            // to every per-gun request handled after this.
            Config.FORCE_GLOBAL_CONFIG.set(forceGlobalConfig);
            Config.INTERACT_ON_HIT.set(interactOnHit);
            Config.FIRE_INTERVAL.set(Math.max(1, fireInterval));
            Config.ALLOW_PER_GUN_TOGGLES.set(allowPerGunToggles);

            Config.SUCK_ENABLED.set(suckEnabled);
            // Same bounds as the per-gun packet: radius 1..16, cooldown at least 0 and duration
            // 1..3600, with fireInterval above floored at 1.
            Config.SUCK_RADIUS.set(Math.max(1, Math.min(16, suckRadius)));
            Config.SUCK_COOLDOWN.set(Math.max(0, suckCooldown));
            Config.SUCK_DURATION.set(Math.max(1, Math.min(3600, suckDuration)));

            // Saved after every set and before the broadcast, so the sync is sent only once the
            // save call returns.
            Config.SPEC.save();

            // auto-broadcast updated global config
            SyncGlobalConfigPacket.broadcast();
        });
        ctx.setPacketHandled(true);
    }
}
