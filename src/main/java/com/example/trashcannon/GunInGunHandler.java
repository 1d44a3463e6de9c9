package com.example.trashcannon;

import com.example.trashcannon.item.TrashCannonItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A Trash Cannon that holds another Trash Cannon in its inventory arms a
 * fuse: take every inner gun back out and the fuse cancels; let the fuse
 * burn down and the outer gun explodes under its holder.
 */
public final class GunInGunHandler {

    public static final String FUSE_TAG = "GunFuse";
    public static final String FUSE_COUNT_TAG = "GunFuseCount";
    /** 4 seconds at 20tps — the warning window before the outer gun explodes. */
    private static final int FUSE_TICKS = 80;

    private GunInGunHandler() {}

    /** Recompute the fuse on {@code stack} based on how many Trash Cannons
     * are currently stored directly inside it. The warning message is only
     * sent when the fuse gets armed, so repeated calls do not spam it. */
    public static void reconcile(ItemStack stack, @Nullable Player warnPlayer) {
        if (stack.m_41619_() || !(stack.m_41720_() instanceof TrashCannonItem)) return;

        // Counts slot entries, not item counts. A slot holding several cannons adds only 1.
        int gunCount = countGunsInside(stack);
        CompoundTag tag = stack.m_41784_();

        // With no inner guns the fuse is cleared, even in the middle of a countdown. This is the
        // only place that cancels it.
        if (gunCount == 0) {
            if (tag.m_128441_(FUSE_TAG)) tag.m_128473_(FUSE_TAG);
            return;
        }

        // A fuse is only armed when none is present. Later calls while guns remain inside leave
        // the countdown running instead of restarting it.
        if (!tag.m_128441_(FUSE_TAG)) {
            // Trigger: arm the fuse and warn the holder.
            tag.m_128405_(FUSE_TAG, FUSE_TICKS);
            if (warnPlayer != null) {
                warnPlayer.m_5661_(Component.m_237115_("warning.trashcannon.gun_in_gun"), true);
            }
        }
        // Keep the gun count fresh so the explosion can scale with it.
        tag.m_128405_(FUSE_COUNT_TAG, gunCount);
    }

    /** Burns the fuse down by one tick; once it runs out the gun detonates
     * under its holder if that holder is a player. If the guns are taken out
     * again before then, the fuse is cancelled (see {@link #reconcile}). */
    public static void tickFuse(ItemStack stack, Level level, Entity entity) {
        if (stack.m_41619_()) return;
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(FUSE_TAG)) return;

        int remaining = tag.m_128451_(FUSE_TAG);
        // "<= 1" also catches a stored zero or negative value, so the gun detonates instead of
        // counting below zero.
        if (remaining <= 1) {
            // Time's up — blow the gun up under its holder, then clean up.
            tag.m_128473_(FUSE_TAG);
            if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
                if (entity instanceof Player player) {
                    // The more guns are stacked, the more devastating the blast.
                    int count = Math.max(1, tag.m_128451_(FUSE_COUNT_TAG));
                    float power = 4.0F + (count - 1) * 2.0F;
                    serverLevel.m_254849_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            power, Level.ExplosionInteraction.BLOCK);
                    stack.m_41774_(stack.m_41613_()); // destroy the outer gun itself
                }
            }
            return;
        }
        tag.m_128405_(FUSE_TAG, remaining - 1);
    }

    /** How many Trash Cannons are stored directly in {@code stack}'s
     * own inventory tag. */
    private static int countGunsInside(ItemStack stack) {
        CompoundTag bet = stack.m_41737_("BlockEntityTag");
        // With no "Items" list the count is 0, which makes reconcile clear the fuse.
        if (bet == null || !bet.m_128425_("Items", Tag.TAG_LIST)) return 0;
        ListTag items = bet.m_128437_("Items", Tag.TAG_COMPOUND);
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            ItemStack inside = ItemStack.m_41712_(items.m_128728_(i));
            if (inside.m_41720_() instanceof TrashCannonItem) count++;
        }
        return count;
    }
}
