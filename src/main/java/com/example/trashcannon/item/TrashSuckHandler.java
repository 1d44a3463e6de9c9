package com.example.trashcannon.item;

import com.example.trashcannon.Config;
import com.example.trashcannon.blockentity.TrashCannonBlockEntity;
import com.example.trashcannon.init.ModSounds;
import com.example.trashcannon.network.ModNetwork;
import com.example.trashcannon.network.SuckSoundPacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Server-side "suck" mode of the trash cannon:
 *   - Silk Touch on the cannon is required to start it.
 *   - Right-click with the cannon in the main hand toggles it.
 *   - While active, nearby item entities are pulled in and stored as ammo; when the pickup filter
 *     applies, listed blocks in range are taken as well.
 *   - It ends on another right-click, timeout, a full cannon, or when the cannon is no longer
 *     held (or loses Silk Touch / suck is disabled); every end starts a cooldown.
 */
@Mod.EventBusSubscriber(modid = "trashcannon")
public class TrashSuckHandler {

    private static final class SuckSession {
        double radius;
        boolean filterApplies;      // true = pickup filter applies and blocks may be taken
        long gunId;
        double speed;
        double blockProgress = 0;   // fractional block budget carried between ticks
        long startGameTime;         // for the timed session
        long durationTicks;         // session length
        long lastBroadcastTick = -38L;
    }

    private static final Map<UUID, SuckSession> SESSIONS = new HashMap<>();
    private static final Map<UUID, Long> COOLDOWN_UNTIL = new HashMap<>();

    public static boolean isSuckActive(Player player) {
        return SESSIONS.containsKey(player.m_20148_());
    }

    /** Right-click toggle. Turning off starts the cooldown; an active cooldown blocks a (re)start. */
    public static void onRightClick(ServerPlayer player, ItemStack gun) {
        UUID id = player.m_20148_();
        // Explicit cancel: stop the session and start the cooldown.
        if (SESSIONS.containsKey(id)) {
            SESSIONS.remove(id);
            sendSuckSound(player, false);
            startCooldown(player, gun);
            player.m_5661_(Component.m_237115_("gui.trashcannon.suck_cancel"), true);
            return;
        }
        if (isOnCooldown(id, player.m_9236_())) {
            long remain = COOLDOWN_UNTIL.get(id) - player.m_9236_().m_46467_();
            int seconds = (int) Math.ceil(remain / 20.0);
            player.m_5661_(Component.m_237110_("gui.trashcannon.suck_cooldown", seconds), true);
            return;
        }
        if (gun.getEnchantmentLevel(Enchantments.f_44985_) <= 0) {
            player.m_5661_(Component.m_237115_("gui.trashcannon.suck_need_silk_touch"), true);
            return;
        }

        SuckSession s = new SuckSession();
        s.radius = TrashCannonItem.readConfigInt(gun, "suckRadius", Config.SUCK_RADIUS.get());
        s.filterApplies = TrashCannonItem.readConfigBool(gun, "suckFilterApplies", Config.SUCK_FILTER_APPLIES.get());
        // Remember the cannon's id so the session ends if a different cannon is held.
        s.gunId = GeoItem.getOrAssignId(gun, (ServerLevel) player.m_9236_());
        int efficiency = gun.getEnchantmentLevel(Enchantments.f_44984_);
        s.speed = 0.35 + 0.12 * efficiency;                   // entity pull speed scales with Efficiency
        s.startGameTime = player.m_9236_().m_46467_();
        s.durationTicks = TrashCannonItem.readConfigInt(gun, "suckDuration", Config.SUCK_DURATION.get()) * 20L;
        SESSIONS.put(id, s);
        // Start the client-side suck loop.
        sendSuckSound(player, true);
        player.m_5661_(Component.m_237115_("gui.trashcannon.suck_start"), true);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        UUID id = player.m_20148_();
        // Drop a lapsed cooldown entry so the map doesn't keep stale entries.
        Long until = COOLDOWN_UNTIL.get(id);
        if (until != null && until <= player.m_9236_().m_46467_()) COOLDOWN_UNTIL.remove(id);
        SuckSession s = SESSIONS.get(id);
        if (s == null) return;

        ItemStack gun = player.m_21205_();
        // The session needs the cannon in the main hand with suck enabled.
        if (!(gun.m_41720_() instanceof TrashCannonItem)
                || !TrashCannonItem.readConfigBool(gun, "suckEnabled", Config.SUCK_ENABLED.get())) {
            end(player, gun, Component.m_237115_("gui.trashcannon.suck_interrupted"));
            return;
        }
        // Silk Touch removed mid-session -> terminate with a message.
        if (gun.getEnchantmentLevel(Enchantments.f_44985_) <= 0) {
            end(player, gun, Component.m_237115_("gui.trashcannon.suck_interrupted"));
            return;
        }
        // Another gun was drawn (or the id changed) -> this session is gone.
        if (GeoItem.getOrAssignId(gun, (ServerLevel) player.m_9236_()) != s.gunId) {
            end(player, gun, Component.m_237115_("gui.trashcannon.suck_interrupted"));
            return;
        }
        tickSession(player, gun, s);
    }

    private static void tickSession(ServerPlayer player, ItemStack gun, SuckSession s) {
        Level level = player.m_9236_();
        Vec3 center = player.m_20182_();
        double r = s.radius;

        // Session timeout -> terminate with message.
        if (level.m_46467_() - s.startGameTime >= s.durationTicks) {
            end(player, gun, Component.m_237115_("gui.trashcannon.suck_timeout"));
            return;
        }

        // Replay the suck sound every 38 ticks.
        if (level.m_46467_() - s.lastBroadcastTick >= 38L) {
            s.lastBroadcastTick = level.m_46467_();
            level.m_6263_(player, center.f_82479_, center.f_82480_, center.f_82481_,
                    ModSounds.TRASH_CANNON_SUCK.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
        }

        AABB area = new AABB(center.f_82479_ - r, center.f_82480_ - r, center.f_82481_ - r,
                center.f_82479_ + r, center.f_82480_ + r, center.f_82481_ + r);
        // Filter not applied: every item is sucked and no blocks. Filter applied: only listed
        // items (if item suck is on) and listed blocks (if block suck is on).
        boolean suckItems = !s.filterApplies
                || TrashCannonItem.readConfigBool(gun, "suckItems", Config.SUCK_ITEMS.get());
        boolean suckBlocks = s.filterApplies
                && TrashCannonItem.readConfigBool(gun, "suckBlocks", Config.SUCK_BLOCKS.get());
        List<ItemEntity> items = new ArrayList<>();
        if (suckItems) {
            items.addAll(level.m_45976_(ItemEntity.class, area));
            items.removeIf(e -> !e.m_6084_() || e.m_20182_().m_82557_(center) > r * r);
            if (s.filterApplies) {
                List<String> filters = TrashCannonItem.getPickupFilters(gun);
                items.removeIf(e -> {
                    ResourceLocation key = ForgeRegistries.ITEMS.getKey(e.m_32055_().m_41720_());
                    return key == null || !filters.contains(key.toString());
                });
            }
            items.sort(Comparator.comparingDouble(e -> e.m_20182_().m_82557_(center)));
        }

        List<BlockPos> blocks = new ArrayList<>();
        if (suckBlocks) {
            List<String> filters = TrashCannonItem.getPickupFilters(gun);
            int minX = Mth.m_14107_(center.f_82479_ - r), maxX = Mth.m_14107_(center.f_82479_ + r);
            int minY = Mth.m_14107_(center.f_82480_ - r), maxY = Mth.m_14107_(center.f_82480_ + r);
            int minZ = Mth.m_14107_(center.f_82481_ - r), maxZ = Mth.m_14107_(center.f_82481_ + r);
            for (int x = minX; x <= maxX; x++) for (int y = minY; y <= maxY; y++) for (int z = minZ; z <= maxZ; z++) {
                BlockPos pos = new BlockPos(x, y, z);
                BlockState state = level.m_8055_(pos);
                if (state.m_60795_()) continue;
                float hardness = state.m_60800_(level, pos);
                if (hardness < 0 || hardness >= 100.0f) continue; // indestructible / too hard
                ResourceLocation key = ForgeRegistries.ITEMS.getKey(state.m_60734_().m_5456_());
                if (key == null || !filters.contains(key.toString())) continue;
                if (Vec3.m_82512_(pos).m_82557_(center) > r * r) continue;
                blocks.add(pos);
            }
            blocks.sort(Comparator.comparingDouble(p -> Vec3.m_82512_(p).m_82557_(center)));
        }

        boolean gunFull = false;

        // === Items: pull toward player, eat on contact. ===
        for (ItemEntity item : items) {
            if (item.m_213877_()) continue;
            double dist = item.m_20182_().m_82554_(center);
            if (dist < 1.5) {
                // Close enough: store the stack as cannon ammo.
                TrashCannonItemContainer container = TrashCannonItemContainer.openFor(player, gun);
                TrashCannonItemContainer.tryInsertAmmo(item.m_32055_(), container);
                if (!item.m_32055_().m_41619_()) { gunFull = true; break; }
                item.m_146870_();
            } else {
                item.m_32010_(20);  // keep it from being picked up while it is pulled in
                Vec3 toCenter = center.m_82546_(item.m_20182_());
                item.m_20256_(toCenter.m_82541_().m_82490_(Math.min(s.speed, dist)));
            }
        }

        if (gunFull) {
            end(player, gun, Component.m_237115_("gui.trashcannon.suck_full"));
            return;
        }

        // === Blocks: take listed blocks at 0.15 + 0.06 * Efficiency level blocks per tick. ===
        // The fractional part is carried over to the next tick.
        if (s.filterApplies) {
            s.blockProgress += 0.15 + 0.06 * gun.getEnchantmentLevel(Enchantments.f_44984_);
            int rate = (int) s.blockProgress;
            s.blockProgress -= rate;
            int done = 0;
            for (BlockPos pos : blocks) {
                if (done >= rate) break;
                BlockState state = level.m_8055_(pos);
                ItemStack drop = new ItemStack(state.m_60734_());
                if (drop.m_41619_()) continue;
                addBlockStateTag(drop, state);
                BlockEntity be = level.m_7702_(pos);
                // Skip containers holding items that carry their own block entity data
                // (e.g. filled shulker boxes).
                if (be instanceof Container cnt && hasNestedContents(cnt)) continue;
                CompoundTag nbt = be != null ? be.m_187482_() : null;
                // Skip block entities whose saved data is larger than 32768 bytes.
                if (nbt != null && nbt.m_263179_() > 32768) continue;
                if (nbt != null) {
                    drop.m_41698_("BlockEntityTag").m_128391_(nbt);
                }
                TrashCannonItemContainer container = TrashCannonItemContainer.openFor(player, gun);
                TrashCannonItemContainer.tryInsertAmmo(drop, container);
                if (!drop.m_41619_()) { gunFull = true; break; }
                // Empty the container so removing the block drops nothing
                if (be instanceof Container cnt) cnt.m_6211_();
                if (be instanceof TrashCannonBlockEntity dragged) {
                    dragged.setDragged(true);
                }
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), Block.f_152402_);
                done++;
            }
            if (gunFull) {
                end(player, gun, Component.m_237115_("gui.trashcannon.suck_full"));
            }
        }
    }

    /** True if any slot of the container holds an item with a non-empty BlockEntityTag
     *  (e.g. shulker boxes with contents). */
    private static boolean hasNestedContents(Container cnt) {
        for (int i = 0; i < cnt.m_6643_(); i++) {
            ItemStack slot = cnt.m_8020_(i);
            CompoundTag beTag = slot.m_41737_("BlockEntityTag");
            if (beTag != null && !beTag.m_128456_()) return true;
        }
        return false;
    }

    /** Records the block's state properties in the drop's BlockStateTag. Directional/half/type
     *  props are skipped so pitched ammo blocks stay axis-aligned. */
    private static void addBlockStateTag(ItemStack drop, BlockState state) {
        CompoundTag stateTag = new CompoundTag();
        for (Property<?> prop : state.m_61147_()) {
            String name = prop.m_61708_();
            if (name.equals("type") || name.equals("part") || name.equals("half")
                    || name.equals("extended") || name.equals("open")
                    || name.equals("facing") || name.equals("axis") || name.equals("horizontal_facing")
                    || name.equals("vertical") || name.equals("rotation") || name.equals("orientation")) continue;
            @SuppressWarnings({"unchecked", "rawtypes"})
            String value = ((Property) prop).m_6940_(state.m_61143_((Property) prop));
            stateTag.m_128359_(name, value);
        }
        if (!stateTag.m_128456_()) {
            drop.m_41700_("BlockStateTag", stateTag);
        }
    }

    /** Ends the session, stops the sound, applies the cooldown, and (optionally) messages. */
    private static void end(ServerPlayer player, ItemStack gun, @Nullable Component msg) {
        SESSIONS.remove(player.m_20148_());
        sendSuckSound(player, false);   // stop the client loop
        startCooldown(player, gun);
        if (msg != null) player.m_5661_(msg, true);
    }

    /** Starts/stops the suck sound loop on this player's client. */
    private static void sendSuckSound(ServerPlayer player, boolean active) {
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new SuckSoundPacket(active));
    }

    private static void startCooldown(ServerPlayer player, ItemStack gun) {
        int seconds = (gun.m_41720_() instanceof TrashCannonItem)
                ? TrashCannonItem.readConfigInt(gun, "suckCooldown", Config.SUCK_COOLDOWN.get())
                : Config.SUCK_COOLDOWN.get();
        COOLDOWN_UNTIL.put(player.m_20148_(), player.m_9236_().m_46467_() + seconds * 20L);
    }

    private static boolean isOnCooldown(UUID id, Level level) {
        Long until = COOLDOWN_UNTIL.get(id);
        return until != null && until > level.m_46467_();
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            SESSIONS.remove(sp.m_20148_());
            COOLDOWN_UNTIL.remove(sp.m_20148_());
        }
    }

}
