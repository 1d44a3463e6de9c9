/*
 * Turns a placeable block item into a cannon that fires items stored in its own "BlockEntityTag"
 * "Items" list. A right-click (m_7203_) does one of three things: it hands off to
 * TrashSuckHandler, forwards the click to an active TrashToolProjectile, or fires one shot and
 * starts a per-player cooldown. Each later m_5929_ call counts that cooldown down and fires again
 * when it reaches zero. fireTrash picks the first stored stack that is not a cannon and decides
 * whether to take one item from it. It then spawns a TrashProjectile, a vanilla projectile, primed
 * TNT, or a tool projectile. The static readers let a "TrashCannonConfig" compound on the stack
 * override global Config values unless FORCE_GLOBAL_CONFIG is set.
 */
package com.example.trashcannon.item;

import com.example.trashcannon.Config;
import com.example.trashcannon.GunInGunHandler;
import com.example.trashcannon.client.renderer.TrashCannonItemRenderer;
import com.example.trashcannon.entity.TrashProjectile;
import com.example.trashcannon.entity.TrashToolProjectile;
import com.example.trashcannon.init.ModSounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.SpectralArrow;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ThrowablePotionItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * One item instance serves every cannon stack, so per-stack data lives in NBT and animations are
 * addressed by the id GeoItem.getOrAssignId stores on each stack.
 */
public class TrashCannonItem extends BlockItem implements GeoItem {

    /**
     * Remaining wait before the next held-use shot, keyed by player UUID. Because the map sits on
     * the shared item instance, one player's cooldown covers all their cannon stacks.
     */
    private final Map<UUID, Integer> cooldowns = new HashMap<>();

    public TrashCannonItem(Block block, Item.Properties properties) {
        super(block, properties);
        // Field initializers run before this constructor body, so cache already exists when the
        // item is registered for synced animations.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The transition length is 0, so the looping hold animation is set without blending. The
        // triggerable "shoot" animation is started from the server in fireTrash by controller and
        // animation name "shoot".
        controllers.add(new AnimationController<>(this, "shoot", 0, state -> {
            ItemDisplayContext perspective =
                    state.getData(DataTickets.ITEM_RENDER_PERSPECTIVE);
            if (perspective == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                    || perspective == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
                return state.setAndContinue(
                        RawAnimation.begin().thenLoop("hold"));
            }
            if (perspective == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
                    || perspective == ItemDisplayContext.THIRD_PERSON_LEFT_HAND) {
                return state.setAndContinue(
                        RawAnimation.begin().thenLoop("hold_third"));
            }
            // Any perspective other than first- or third-person hand stops the controller, so no
            // hold loop runs there.
            return PlayState.STOP;
        }).triggerableAnim("shoot", RawAnimation.begin().thenPlay("shoot")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // The same large constant is returned for every stack. m_5929_ ignores
        // remainingUseDuration, so the firing rate comes only from the cooldown map.
        return 72000;
    }

    @Override
    public boolean m_41463_(ItemStack stack) {
        return true;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        // Does nothing when level.f_46443_ is set. Otherwise it passes the stack and holder to
        // GunInGunHandler.tickFuse, whose GunFuse tags m_6225_ strips before placement.
        if (level.f_46443_) return;
        GunInGunHandler.tickFuse(stack, level, entity);
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return true;
    }

    @Override
    public int m_6473_() {
        return 15;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Compares by identity against nine enchantment constants. Several of them are read back
        // in fireTrash into the unbreaking, power, flame, punch, piercing and efficiency levels.
        return enchantment == Enchantments.f_44986_
                || enchantment == Enchantments.f_44984_
                || enchantment == Enchantments.f_44985_
                || enchantment == Enchantments.f_44987_
                || enchantment == Enchantments.f_44988_
                || enchantment == Enchantments.f_44990_
                || enchantment == Enchantments.f_44961_
                || enchantment == Enchantments.f_44989_
                || enchantment == Enchantments.f_44982_;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private TrashCannonItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on first request and then reused by this extension object.
                if (renderer == null) {
                    renderer = new TrashCannonItemRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        // Off-hand use never places the cannon.
        if (context.m_43724_() != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        // Placement happens only while player.m_6144_() is true; every other main-hand use on a
        // block passes.
        if (player != null && player.m_6144_()) {
            // Store the cannon's own item data in the block entity tag so it survives placement
            CompoundTag root = context.m_43722_().m_41784_();
            // full is the whole stack serialized into a new compound. Its BlockEntityTag is
            // removed so the saved ItemTag does not carry the contents that already sit in
            // BlockEntityTag. Without this, each place-and-break cycle would nest one more copy.
            // The fuse keys are dropped so a placed cannon does not keep a running fuse.
            CompoundTag full = context.m_43722_().m_41739_(new CompoundTag());
            full.m_128469_("tag").m_128473_("BlockEntityTag");
            full.m_128469_("tag").m_128473_("GunFuse");
            full.m_128469_("tag").m_128473_("GunFuseCount");
            // Built from the current BlockEntityTag so the stored Items stay, then written back
            // before super places the block and reads it.
            CompoundTag beTag = root.m_128469_("BlockEntityTag").m_6426_();
            beTag.m_128365_("ItemTag", full);
            root.m_128365_("BlockEntityTag", beTag);
            return super.m_6225_(context);
        }
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Off-hand use is passed through unchanged, so only the main hand fires.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        }

        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            // Suck mode wins over firing. When it is on, no shot is fired and no cooldown is set,
            // even if ammo is present.
            if (readConfigBool(stack, "suckEnabled", Config.SUCK_ENABLED.get())) {
                if (player instanceof ServerPlayer serverPlayer) {
                    TrashSuckHandler.onRightClick(serverPlayer, stack);
                }
                return InteractionResultHolder.m_19096_(stack);
            }

            // While a hook or lead knot from this player is out, clicks are routed to it instead
            // of firing.
            TrashToolProjectile active = TrashToolProjectile.getActiveTool(player);
            if (active != null) {
                active.onPlayerClick(player);
                return InteractionResultHolder.m_19096_(stack);
            }

            // An empty cannon shows the empty message and fails the use, so holding the button
            // does not start.
            if (!hasAmmo(stack)) {
                player.m_5661_(Component.m_237115_("tooltip.trashcannon.empty"), true);
                return InteractionResultHolder.m_19100_(stack);
            }

            cooldowns.put(player.m_20148_(), 0);
            fireTrash(level, player, stack);
            // The cooldown is clamped to at least 1. With fireInterval 5, the next five m_5929_
            // calls only decrement (5 to 0) and the sixth fires. A configured 0 behaves like 1.
            cooldowns.put(player.m_20148_(), Math.max(1, readConfigInt(stack, "fireInterval", Config.FIRE_INTERVAL.get())));
            // Use starts only after a real shot; the suck, tool and empty branches return earlier
            // without it.
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }

        // When level.f_46443_ is set, nothing fires here; fireTrash casts level to ServerLevel, so
        // it is only reached from the other branch.
        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        // Repeat fire uses the same server-side guard and only applies to players.
        if (level.f_46443_) return;
        if (!(entity instanceof Player player)) return;
        if (!hasAmmo(stack)) {
            // Running dry while held calls player.m_5810_() so the loop stops instead of retrying
            // each call.
            player.m_5810_();
            return;
        }
        // The cooldown is frozen, not decremented, while a tool projectile is active.
        if (TrashToolProjectile.getActiveTool(player) != null) {
            return;
        }
        int cd = cooldowns.getOrDefault(player.m_20148_(), 0);
        if (cd > 0) {
            cooldowns.put(player.m_20148_(), cd - 1);
            return;
        }
        cooldowns.put(player.m_20148_(), Math.max(1, readConfigInt(stack, "fireInterval", Config.FIRE_INTERVAL.get())));
        fireTrash(level, player, stack);
    }

    /**
     * Uses the same slot test as fireTrash's scan, so a true result means fireTrash finds a slot
     * to fire.
     */
    private boolean hasAmmo(ItemStack stack) {
        // Needs an "Items" list of compounds. A stack holding only nested cannons counts as empty.
        CompoundTag blockEntityTag = stack.m_41737_("BlockEntityTag");
        if (blockEntityTag == null || !blockEntityTag.m_128425_("Items", Tag.TAG_LIST)) {
            return false;
        }
        ListTag items = blockEntityTag.m_128437_("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < items.size(); i++) {
            ItemStack slotStack = ItemStack.m_41712_(items.m_128728_(i));
            if (!slotStack.m_41619_() && !(slotStack.m_41720_() instanceof TrashCannonItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Precedence is: forced global value, then the stack's "TrashCannonConfig" key if present,
     * then the caller's default. For example, a global speed of 2.0 with a stack key of 3.5 yields
     * 3.5 unless FORCE_GLOBAL_CONFIG is on. A missing compound or key falls back to the default.
     */
    public static float readConfigFloat(ItemStack stack, String key, float defaultValue) {
        if (Config.FORCE_GLOBAL_CONFIG.get()) {
            return defaultValue;
        }
        CompoundTag config = stack.m_41737_("TrashCannonConfig");
        if (config == null || !config.m_128441_(key)) {
            return defaultValue;
        }
        return config.m_128457_(key);
    }

    /**
     * Same precedence as readConfigFloat, for boolean keys such as "suckEnabled" and "toolAmmo".
     */
    public static boolean readConfigBool(ItemStack stack, String key, boolean defaultValue) {
        if (Config.FORCE_GLOBAL_CONFIG.get()) {
            return defaultValue;
        }
        CompoundTag config = stack.m_41737_("TrashCannonConfig");
        if (config == null || !config.m_128441_(key)) {
            return defaultValue;
        }
        return config.m_128471_(key);
    }

    /**
     * Same precedence as readConfigFloat, for int keys such as "fireInterval".
     */
    public static int readConfigInt(ItemStack stack, String key, int defaultValue) {
        if (Config.FORCE_GLOBAL_CONFIG.get()) {
            return defaultValue;
        }
        CompoundTag config = stack.m_41737_("TrashCannonConfig");
        if (config == null || !config.m_128441_(key)) {
            return defaultValue;
        }
        return config.m_128451_(key);
    }

    /**
     * Lists the items that fireTrash's !specialAsBullet chain turns into vanilla entities. It must
     * stay in step with that chain, because unbreakingAllowed and refundableDefer use it to decide
     * ammo handling.
     */
    private static boolean isSpecialProjectile(Item item) {
        return item == Items.f_42737_
                || item instanceof ArrowItem
                || item == Items.f_42452_
                || item == Items.f_42521_
                || item == Items.f_42584_
                || item instanceof ThrowablePotionItem
                || item == Items.f_42613_
                || item == Items.f_42713_;
    }

    /**
     * Always returns a fresh list, so callers may change it without touching the config.
     */
    public static List<String> getPickupFilters(ItemStack stack) {
        // When forced, the global list is copied so callers cannot change the config through the
        // result.
        if (Config.FORCE_GLOBAL_CONFIG.get()) {
            return new ArrayList<>(Config.PICKUP_FILTERS.get());
        }
        CompoundTag config = stack.m_41737_("TrashCannonConfig");
        // A missing compound, or a "pickupFilters" entry that is not a list, falls back to a copy
        // of the global filters.
        if (config == null || !config.m_128425_("pickupFilters", Tag.TAG_LIST)) {
            return new ArrayList<>(Config.PICKUP_FILTERS.get());
        }
        List<String> list = new ArrayList<>();
        ListTag tagList = config.m_128437_("pickupFilters", Tag.TAG_STRING);
        for (int i = 0; i < tagList.size(); i++) {
            list.add(tagList.m_128778_(i));
        }
        return list;
    }

    /**
     * Same precedence as the readConfig helpers, but the default is always the global
     * SUCK_FILTER_APPLIES value.
     */
    public static boolean getSuckFilterApplies(ItemStack stack) {
        if (Config.FORCE_GLOBAL_CONFIG.get()) {
            return Config.SUCK_FILTER_APPLIES.get();
        }
        CompoundTag config = stack.m_41737_("TrashCannonConfig");
        if (config == null || !config.m_128441_("suckFilterApplies")) {
            return Config.SUCK_FILTER_APPLIES.get();
        }
        return config.m_128471_("suckFilterApplies");
    }

    /**
     * Positions the entity from player.m_146892_(), combining the look vector with offsetDist and
     * the sideways unit vector right with a fixed 0.2. The shot therefore leaves slightly to one
     * side of the line of sight rather than from its center.
     */
    private void offsetEntity(Entity projectile, Player player, double offsetDist) {
        Vec3 look = player.m_20154_();
        Vec3 right = look.m_82537_(player.m_20289_(1.0f)).m_82541_();
        Vec3 pos = player.m_146892_().m_82549_(look.m_82490_(offsetDist)).m_82549_(right.m_82490_(0.2D));
        projectile.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /**
     * Returns silently when there is no Items list or no usable slot. Callers check hasAmmo first,
     * so this mostly guards direct calls.
     */
    private void fireTrash(Level level, Player player, ItemStack stack) {
        CompoundTag blockEntityTag = stack.m_41737_("BlockEntityTag");
        if (blockEntityTag == null || !blockEntityTag.m_128425_("Items", Tag.TAG_LIST)) {
            return;
        }

        ListTag items = blockEntityTag.m_128437_("Items", Tag.TAG_COMPOUND);
        int slotIndex = -1;
        // Picks the first non-empty slot. Nested cannons are skipped so a cannon is never fired
        // out of another; slotIndex stays -1 when only cannons or empty slots remain.
        for (int i = 0; i < items.size(); i++) {
            ItemStack slotStack = ItemStack.m_41712_(items.m_128728_(i));
            if (!slotStack.m_41619_() && !(slotStack.m_41720_() instanceof TrashCannonItem)) {
                slotIndex = i;
                break;
            }
        }

        if (slotIndex == -1) return;

        // firedItem is the stored slot stack whose count may drop below. ammo is a separate
        // single-item stack built from it, and it is what every projectile carries.
        ItemStack firedItem = ItemStack.m_41712_(items.m_128728_(slotIndex));
        ItemStack ammo = firedItem.m_41777_();
        ammo.m_41764_(1);

        Item ammoItem = ammo.m_41720_();
        boolean toolAmmoEnabled = readConfigBool(stack, "toolAmmo", Config.TOOL_AMMO.get());
        boolean isRod = ammoItem instanceof FishingRodItem;
        boolean isLead = ammoItem == Items.f_42655_;
        boolean interactOnHit = readConfigBool(stack, "interactOnHit", Config.INTERACT_ON_HIT.get());
        boolean specialAsBullet = readConfigBool(stack, "specialAsBullet", Config.SPECIAL_AS_BULLET.get());
        boolean placeBlocks = readConfigBool(stack, "placeBlocks", Config.PLACE_BLOCKS.get());
        boolean feedOnHit = readConfigBool(stack, "feedOnHit", Config.FEED_ON_HIT.get());
        boolean throwableDrop = readConfigBool(stack, "throwableDrop", Config.THROWABLE_DROP.get());
        boolean breakBlocks = readConfigBool(stack, "breakBlocks", Config.BREAK_BLOCKS.get());
        // Only plain bullet shots may skip consumption through the enchantment level. Drop, place,
        // interact and feed modes are excluded, and so are vanilla special projectiles unless
        // specialAsBullet turns them into bullets.
        boolean unbreakingAllowed = !throwableDrop && !placeBlocks && !interactOnHit && !feedOnHit
                && (specialAsBullet || !isSpecialProjectile(ammoItem));
        boolean ammoConsumed = true;
        boolean pendingAmmo = false;
        boolean edibleDrinkable = ammoItem.m_41472_()
                || ammo.m_41780_() == UseAnim.EAT
                || ammo.m_41780_() == UseAnim.DRINK;
        // Marks shots whose ammo is kept in the slot for now and flagged pending for the
        // projectile to settle. That covers block ammo with placeBlocks, or non-block ammo with
        // interactOnHit when feeding would not apply. For example, placeBlocks on with a BlockItem
        // and the other modes off gives pending. The isLead item, the TNT item, throwableDrop,
        // breakBlocks and stacks where m_41763_() is true never defer.
        boolean refundableDefer = (specialAsBullet || !isSpecialProjectile(ammoItem))
                && !isLead
                && ammoItem != Items.f_41996_
                && !throwableDrop
                && !breakBlocks
                && !ammo.m_41763_()
                && (placeBlocks && ammoItem instanceof BlockItem
                || interactOnHit && !(ammoItem instanceof BlockItem) && (!feedOnHit || !edibleDrinkable));

        // A rod fired as a tool is never taken from the slot.
        if (isRod && toolAmmoEnabled) {
            ammoConsumed = false;
        } else if (refundableDefer) {
            ammoConsumed = false;
            pendingAmmo = true;
        } else if (interactOnHit && !throwableDrop && ammo.m_41763_()) {
            ammoConsumed = false;
        } else {
            // The draw bound is unbreaking plus one, and the item is consumed only when the draw
            // returns 0. At level 3 the bound is 4, so about one shot in four uses ammo. A level
            // of 0 always consumes.
            int unbreaking = unbreakingAllowed ? stack.getEnchantmentLevel(Enchantments.f_44986_) : 0;
            boolean consumeAmmo = unbreaking <= 0 || level.f_46441_.m_188503_(unbreaking + 1) == 0;
            ammoConsumed = consumeAmmo;
            if (consumeAmmo) {
                firedItem.m_41774_(1);
                // An emptied slot is cleared through TrashProjectile.emptySlotEntry. Otherwise the
                // reduced stack is written over a copy of the old slot compound, so keys other
                // than the item data stay.
                if (firedItem.m_41619_()) {
                    TrashProjectile.emptySlotEntry(items, slotIndex);
                } else {
                    CompoundTag updated = items.m_128728_(slotIndex).m_6426_();
                    firedItem.m_41739_(updated);
                    items.set(slotIndex, updated);
                }
                // Stores the list back under "Items" so the change reaches the stack's
                // BlockEntityTag.
                blockEntityTag.m_128365_("Items", items);
            }
        }

        // The shot sound and animation play for every shot that gets this far, including deferred,
        // tool and TNT shots.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.TRASH_CANNON_SHOOT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

        // The cast relies on fireTrash being reached only from the server branches of m_7203_ and
        // m_5929_.
        triggerAnim(player, GeoItem.getOrAssignId(stack, (ServerLevel) level), "shoot", "shoot");

        float gravity = readConfigFloat(stack, "gravity", Config.GRAVITY.get().floatValue());
        float speed = readConfigFloat(stack, "speed", Config.SPEED.get().floatValue());
        float offset = readConfigFloat(stack, "offset", Config.OFFSET.get().floatValue());
        float unstackableDmg = readConfigFloat(stack, "unstackableDamage", Config.DAMAGE_UNSTACKABLE.get().floatValue());
        float stackableMinDmg = readConfigFloat(stack, "stackableMinDamage", Config.STACKABLE_MIN_DAMAGE.get().floatValue());
        float stackableMaxDmg = readConfigFloat(stack, "stackableMaxDamage", Config.STACKABLE_MAX_DAMAGE.get().floatValue());

        // The rod and lead items fire as tools only when toolAmmo is on. Otherwise they fall
        // through and are fired like any other item, having gone through the consumption rules
        // above.
        if (toolAmmoEnabled) {
            boolean hookBlockMode = readConfigBool(stack, "hookBlockMode", Config.HOOK_BLOCK_MODE.get());
            if (isRod) {
                fireFishingHook(level, player, stack, ammo, gravity, speed, offset, hookBlockMode);
                return;
            }
            if (isLead) {
                fireLeadKnot(level, player, stack, ammo, gravity, speed, offset);
                return;
            }
        }

        // These levels reach only TrashProjectile; TNT and vanilla special projectiles ignore
        // them.
        int powerLevel = stack.getEnchantmentLevel(Enchantments.f_44988_);
        boolean flame = stack.getEnchantmentLevel(Enchantments.f_44990_) > 0;
        int punchLevel = stack.getEnchantmentLevel(Enchantments.f_44989_);
        int piercingLevel = stack.getEnchantmentLevel(Enchantments.f_44961_);
        int efficiencyLevel = stack.getEnchantmentLevel(Enchantments.f_44984_);

        // TNT is spawned as an entity with 30 passed to m_32085_. Its motion is set directly from
        // look times speed, since PrimedTnt is not a Projectile and gravity, offset damage and
        // enchantments do not apply.
        if (ammoItem == Items.f_41996_) {
            PrimedTnt tnt = new PrimedTnt(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), player);
            tnt.m_32085_(30);
            Vec3 look = player.m_20154_();
            tnt.m_20334_(look.f_82479_ * speed, look.f_82480_ * speed, look.f_82481_ * speed);
            offsetEntity(tnt, player, offset);
            level.m_7967_(tnt);
            return;
        }

        // With specialAsBullet off, listed items become their vanilla entities. Anything else
        // falls through to TrashProjectile.
        if (!specialAsBullet) {
            Entity special = null;
            boolean isSpecial = false;
            if (ammoItem == Items.f_42737_) {
                special = new SpectralArrow(level, player);
                isSpecial = true;
            } else if (ammoItem instanceof ArrowItem) {
                Arrow arrow = new Arrow(level, player);
                arrow.m_36878_(ammo);
                special = arrow;
                isSpecial = true;
            } else if (ammoItem == Items.f_42452_) {
                special = new Snowball(level, player);
                isSpecial = true;
            } else if (ammoItem == Items.f_42521_) {
                special = new ThrownEgg(level, player);
                isSpecial = true;
            } else if (ammoItem == Items.f_42584_) {
                special = new ThrownEnderpearl(level, player);
                isSpecial = true;
            } else if (ammoItem instanceof ThrowablePotionItem) {
                ThrownPotion potion = new ThrownPotion(level, player);
                potion.m_37446_(ammo);
                special = potion;
                isSpecial = true;
            } else if (ammoItem == Items.f_42613_) {
                // The fireball gets the look components at construction, and m_37251_ below then
                // applies the speed.
                special = new SmallFireball(level, player, player.m_20154_().f_82479_, player.m_20154_().f_82480_, player.m_20154_().f_82481_);
                isSpecial = true;
            } else if (ammoItem == Items.f_42713_) {
                special = new ThrownTrident(level, player, ammo);
                isSpecial = true;
            }
            // Every branch that sets isSpecial builds a Projectile subclass, which is what the
            // cast here relies on.
            if (isSpecial && special != null) {
                offsetEntity(special, player, offset);
                ((Projectile) special).m_37251_(player, player.m_146909_(), player.m_146908_(), 0F, speed, 1.0F);
                level.m_7967_(special);
                return;
            }
        }

        TrashProjectile trash = new TrashProjectile(level, player);
        // When ammo.m_41741_() is 1, the fixed unstackable damage is used. Otherwise damage is
        // drawn between the two stackable bounds, ordered first so swapped config values still
        // work. For example, min 6 and max 2 become 2 to 6, and a draw of 0.25 gives 3.0.
        if (ammo.m_41741_() == 1) {
            trash.setDamage(unstackableDmg);
        } else {
            float dmgMin = Math.min(stackableMinDmg, stackableMaxDmg);
            float dmgMax = Math.max(stackableMinDmg, stackableMaxDmg);
            trash.setDamage(dmgMin + level.f_46441_.m_188501_() * (dmgMax - dmgMin));
        }
        trash.setItem(ammo);
        trash.setGravity(gravity);
        trash.setPlaceBlocks(placeBlocks);
        trash.setFeedOnHit(feedOnHit);
        trash.setThrowableDrop(throwableDrop);
        trash.setBreakBlocks(breakBlocks);
        trash.setInteractOnHit(interactOnHit);
        // These two flags carry the consumption decision made above into the projectile, which
        // acts on them later.
        trash.setAmmoConsumed(ammoConsumed);
        trash.setPendingAmmo(pendingAmmo);
        trash.setPowerLevel(powerLevel);
        trash.setFlame(flame);
        trash.setPunchLevel(punchLevel);
        trash.setPiercingLevel(piercingLevel);
        trash.setEfficiencyLevel(efficiencyLevel);
        offsetEntity(trash, player, offset);
        trash.m_37251_(player, player.m_146909_(), player.m_146908_(), 0F, speed, 1.0F);
        level.m_7967_(trash);
    }

    private void fireFishingHook(Level level, Player player, ItemStack gunStack, ItemStack rod, float gravity, float speed, float offset, boolean blockModePlace) {
        // Tool mode 1 marks a hook. The gun stack and its animation id travel with the hook so it
        // can refer back to this cannon.
        TrashToolProjectile hook = new TrashToolProjectile(level, player);
        hook.setToolMode(1);
        hook.setItem(rod);
        hook.setGravity(gravity);
        hook.setBlockModePlace(blockModePlace);
        hook.setToolStack(gunStack);
        hook.setLaunchSpeed(speed);
        hook.setGunId(GeoItem.getOrAssignId(gunStack, (ServerLevel) level));
        hook.markSpawned();
        offsetEntity(hook, player, offset);
        hook.m_37251_(player, player.m_146909_(), player.m_146908_(), 0F, speed, 1.0F);
        level.m_7967_(hook);
        // Registered after spawning. From then on getActiveTool finds it, so m_7203_ forwards
        // clicks to it and m_5929_ pauses firing.
        TrashToolProjectile.registerActiveTool(hook);
    }

    private void fireLeadKnot(Level level, Player player, ItemStack gunStack, ItemStack lead, float gravity, float speed, float offset) {
        // Tool mode 2 marks a lead knot. Unlike the hook, it takes no block-mode setting.
        TrashToolProjectile knot = new TrashToolProjectile(level, player);
        knot.setToolMode(2);
        knot.setItem(lead);
        knot.setGravity(gravity);
        knot.setToolStack(gunStack);
        knot.setLaunchSpeed(speed);
        knot.setGunId(GeoItem.getOrAssignId(gunStack, (ServerLevel) level));
        knot.markSpawned();
        offsetEntity(knot, player, offset);
        knot.m_37251_(player, player.m_146909_(), player.m_146908_(), 0F, speed, 1.0F);
        level.m_7967_(knot);
        TrashToolProjectile.registerActiveTool(knot);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        CompoundTag beTag = stack.m_41737_("BlockEntityTag");
        if (beTag != null && beTag.m_128425_("Items", Tag.TAG_LIST)) {
            ListTag items = beTag.m_128437_("Items", Tag.TAG_COMPOUND);
            // Counts every stored item, nested cannons included, so the total can be nonzero while
            // hasAmmo is false. For example, slots of 64 and 3 show 67. The long keeps the sum
            // from overflowing across many slots.
            long totalCount = 0;
            for (int i = 0; i < items.size(); i++) {
                ItemStack slotStack = ItemStack.m_41712_(items.m_128728_(i));
                if (!slotStack.m_41619_()) {
                    totalCount += slotStack.m_41613_();
                }
            }
            tooltip.add(Component.m_237110_("tooltip.trashcannon.contents", totalCount)
                    .m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.m_237115_("tooltip.trashcannon.empty")
                    .m_130940_(ChatFormatting.GRAY));
        }
    }
}
