/*
 * A thrown projectile carries one item stack and a gravity value in synced entity data, and the
 * firing code sets its mode flags and enchantment levels through the setters before launch. On the
 * server, an entity hit runs through m_5790_, which picks one outcome in a fixed order: throwable
 * drop, piercing bookkeeping, animal feeding, eating or drinking, interaction, boat, minecart, and
 * finally damage. After that, m_6532_ decides whether the projectile is removed or keeps flying.
 * Block hits go to handleBlockHit, which chooses between dropping, breaking, placing and
 * interacting. Ammo is charged against the Items list under BlockEntityTag of the cannon in the
 * owner's main hand. consumePendingAmmo takes it once, refundAmmoToGun puts it back, and
 * damageable ammo loses durability instead. Block-break progress lives in a static map that every
 * projectile shares, keyed by dimension and position, so successive shots add up on the same
 * block.
 */
package com.example.trashcannon.entity;

import com.example.trashcannon.blockentity.TrashCannonBlockEntity;
import com.example.trashcannon.init.ModEntities;
import com.example.trashcannon.item.TrashCannonItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.entity.vehicle.MinecartCommandBlock;
import net.minecraft.world.entity.vehicle.MinecartFurnace;
import net.minecraft.world.entity.vehicle.MinecartHopper;
import net.minecraft.world.entity.vehicle.MinecartTNT;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowlFoodItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.HoneyBottleItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MilkBucketItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.SuspiciousStewItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class TrashProjectile extends ThrowableProjectile {

    /**
     * Synced item stack that drives every hit outcome. It defaults to the empty stack and is
     * written by setItem and by loading.
     */
    private static final EntityDataAccessor<ItemStack> DATA_ITEM =
            SynchedEntityData.m_135353_(TrashProjectile.class, EntityDataSerializers.f_135033_);
    /**
     * Synced gravity value returned by m_7139_. It defaults to 0.03 and is only overwritten on
     * load when a Gravity key exists.
     */
    private static final EntityDataAccessor<Float> DATA_GRAVITY =
            SynchedEntityData.m_135353_(TrashProjectile.class, EntityDataSerializers.f_135029_);

    /**
     * Base damage for the final damage branch, before the power bonus is added.
     */
    private float damage = 5.0f;
    /**
     * Only consulted for block hits, and only when throwableDrop and breakBlocks are both false
     * and the item is a BlockItem.
     */
    private boolean placeBlocks = false;
    /**
     * Enables both the animal-feeding branch and the eat/drink branch of m_5790_; the feeding
     * branch is tried first.
     */
    private boolean feedOnHit = false;
    /**
     * Takes precedence over every other mode: entity hits do nothing in m_5790_, and both block
     * and entity hits end in dropAsItem.
     */
    private boolean throwableDrop = false;
    /**
     * When set, block hits add break progress instead of placing or interacting, even if
     * placeBlocks is also set.
     */
    private boolean breakBlocks = false;
    /**
     * Makes entity and block hits simulate the owner using the item; without a Player owner every
     * such hit counts as a failure.
     */
    private boolean interactOnHit = false;
    // 为 false 时交互/放置失败不把弹药退回炮内
    private boolean ammoConsumed = true;
    // 弹药是否等命中结算后才从炮内扣除
    private boolean pendingAmmo = false;
    /**
     * Bonus is 0.5 * level + 0.5 when the level is positive; for example level 2 adds 1.5, so base
     * 5 becomes 6.5.
     */
    private int powerLevel = 0;                // 附魔 power：伤害加成
    private boolean flame = false;             // 附魔 flame：命中点燃
    private int punchLevel = 0;                // 附魔 punch：命中击退
    /**
     * With level N the projectile passes through N entities and settles on the N+1th. Tracing
     * level 1: the first hit leaves one id in the set, so passThrough holds; the second hit leaves
     * two, so the projectile is removed.
     */
    private int piercingLevel = 0;             // 附魔 piercing：可穿透命中的实体数
    private int efficiencyLevel = 0;           // 附魔 efficiency：方块破坏进度加成

    /**
     * Progress entries not hit again within this many game ticks are reset in tryBreakBlock and
     * removed in pruneStaleBreakProgress.
     */
    private static final long BREAK_RESET_TICKS = 100;

    /**
     * Shared by all projectiles across all dimensions and never saved, so progress is lost when
     * the game restarts. It is only touched from the server-side block-hit path.
     */
    private static final Map<BreakKey, BreakProgress> BREAK_PROGRESS = new HashMap<>();

    private record BreakKey(ResourceKey<Level> dimension, BlockPos pos) {}

    /**
     * Progress is tied to the block state seen on the first hit and to the breaker id used for the
     * crack display, so a later shot from another owner keeps the first id.
     */
    private static class BreakProgress {
        final BlockState state;
        final int breakerId;
        float progress;
        long lastHitTick;

        BreakProgress(BlockState state, int breakerId, long tick) {
            this.state = state;
            this.breakerId = breakerId;
            this.lastHitTick = tick;
        }
    }

    // 穿透命中的实体 id（防止同一实体被重复命中）
    private final Set<Integer> piercedEntityIds = new HashSet<>();
    // 本次命中是否按喂食结算（是则弹体不再继续穿透）
    private boolean fedOnThisHit = false;

    public TrashProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected TrashProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity owner, Level level) {
        super(type, owner, level);
    }

    /**
     * Uses the registered projectile type, so callers only supply the level and the shooter.
     */
    public TrashProjectile(Level level, LivingEntity owner) {
        super(ModEntities.TRASH_PROJECTILE.get(), owner, level);
    }

    @Override
    protected void m_8097_() {
        // Registers the defaults that the synced accessors read before any setter runs.
        this.f_19804_.m_135372_(DATA_ITEM, ItemStack.f_41583_);
        this.f_19804_.m_135372_(DATA_GRAVITY, 0.03f);
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setItem(ItemStack stack) {
        this.f_19804_.m_135381_(DATA_ITEM, stack.m_41777_());
    }

    public ItemStack getItem() {
        return this.f_19804_.m_135370_(DATA_ITEM);
    }

    public void setGravity(float gravity) {
        this.f_19804_.m_135381_(DATA_GRAVITY, gravity);
    }

    public void setPlaceBlocks(boolean placeBlocks) {
        this.placeBlocks = placeBlocks;
    }

    public void setFeedOnHit(boolean feedOnHit) {
        this.feedOnHit = feedOnHit;
    }

    public void setThrowableDrop(boolean throwableDrop) {
        this.throwableDrop = throwableDrop;
    }

    public void setBreakBlocks(boolean breakBlocks) {
        this.breakBlocks = breakBlocks;
    }

    public void setInteractOnHit(boolean interactOnHit) {
        this.interactOnHit = interactOnHit;
    }

    public void setAmmoConsumed(boolean ammoConsumed) {
        this.ammoConsumed = ammoConsumed;
    }

    public void setPendingAmmo(boolean pendingAmmo) {
        this.pendingAmmo = pendingAmmo;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public void setFlame(boolean flame) {
        this.flame = flame;
    }

    public void setPunchLevel(int punchLevel) {
        this.punchLevel = punchLevel;
    }

    public void setPiercingLevel(int piercingLevel) {
        this.piercingLevel = piercingLevel;
    }

    public void setEfficiencyLevel(int efficiencyLevel) {
        this.efficiencyLevel = efficiencyLevel;
    }

    @Override
    protected float m_7139_() {
        return this.f_19804_.m_135370_(DATA_GRAVITY);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Piercing projectiles are not removed on their first entity hits, so this server-side
        // limit settles pending ammo and removes any that fly longer than 400 ticks without
        // ending.
        if (!this.m_9236_().f_46443_ && piercingLevel > 0 && this.f_19797_ > 400) {
            // 兜底：穿透弹存活超过 400 tick 时结算弹药并移除
            consumePendingAmmo();
            this.m_146870_();
        }
    }

    @Override
    protected boolean m_5603_(Entity entity) {
        // The pierced-id filter only applies to piercing projectiles; other projectiles rely
        // solely on the parent check.
        return super.m_5603_(entity) && (piercingLevel <= 0 || !piercedEntityIds.contains(entity.m_19879_()));
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // All hit effects, including ammo bookkeeping, are server-only; the client just runs the
        // parent behaviour.
        if (this.m_9236_().f_46443_) return;
        // Reset on every entity hit because m_6532_ reads this flag after this method returns, to
        // stop piercing once a feed or eat has happened.
        fedOnThisHit = false;

        Entity entity = result.m_82443_();

        // 可投掷物品：命中实体不产生效果，掉落由 onHit 处理
        if (throwableDrop) {
            return;
        }

        // 穿透：记录已命中实体；超过穿透数的命中不再结算
        if (piercingLevel > 0) {
            // Normally unreachable, because m_6532_ removes the projectile once the set grows past
            // piercingLevel; it guards against any extra hit arriving before removal.
            if (piercedEntityIds.size() >= piercingLevel + 1) return;
            piercedEntityIds.add(entity.m_19879_());
        }

        ItemStack item = this.getItem().m_41777_();

        // 喂食模式：命中可喂动物则模拟喂食，之后弹体消失
        if (feedOnHit && entity instanceof LivingEntity hitLiving && isFeedTarget(hitLiving, item)) {
            fedOnThisHit = true;
            // With a Player owner the item is used as that player would use it; otherwise only the
            // fallback for Animal targets below applies.
            Player shooter = m_19749_() instanceof Player p ? p : null;
            if (shooter != null) {
                if (hitLiving instanceof AbstractHorse horse) {
                    // 马匹直接走喂食接口
                    horse.m_30580_(shooter, item);
                } else {
                    // 其它可喂动物：主手临时换成弹药物品后走 mobInteract，再换回炮
                    ItemStack original = shooter.m_21205_();
                    // The swap-interact-restore order matters: the player's real main-hand stack
                    // (normally the cannon) must be put back, or the ammo stack would be left in
                    // the hand.
                    shooter.m_21008_(InteractionHand.MAIN_HAND, item);
                    hitLiving.m_6096_(shooter, InteractionHand.MAIN_HAND);
                    shooter.m_21008_(InteractionHand.MAIN_HAND, original);
                }
            } else if (hitLiving instanceof Animal animal) {
                // 无玩家发射者：只让成年动物进入求偶状态
                if (animal.m_146764_() == 0 && !animal.m_27593_()) {
                    animal.m_27595_(null);
                }
            }
            // Feeding always charges the ammo, whether or not the animal accepted it.
            consumePendingAmmo();
            return;
        }

        // 可食用/可饮用物品：命中生物即模拟其吃下/喝下，容器类剩余物给发射者
        if (feedOnHit && entity instanceof LivingEntity eater && isEdibleOrDrinkable()) {
            fedOnThisHit = true;
            ItemStack foodItem = this.getItem().m_41777_();
            ItemStack foodOriginal = foodItem.m_41777_();
            ItemStack ret = foodItem.m_41671_(this.m_9236_(), eater);
            // The original copy is kept because the call above may change foodItem;
            // feedContainerItem compares the two item types to find the leftover container.
            ItemStack foodLeftover = feedContainerItem(foodOriginal, ret);
            if (!foodLeftover.m_41619_()) {
                giveContainerToShooterOrDrop(foodLeftover, eater);
            }
            consumePendingAmmo();
            return;
        }

        // 交互命中：在生物上模拟右键物品（先 mobInteract，未生效再用物品自身的实体交互）
        if (interactOnHit && entity instanceof LivingEntity targetLiving) {
            Player shooter = m_19749_() instanceof Player p ? p : null;
            if (shooter != null) {
                ItemStack original = shooter.m_21205_();
                ItemStack ammo = this.getItem();
                Item ammoItem = ammo.m_41720_();
                // Counts filled buckets or stews already held, so returnInteractResult can tell
                // whether the interaction actually delivered one to the inventory.
                int filledBefore = countItem(shooter, filledResultItem(ammoItem));
                // The live synced stack is put into the hand, so the interaction may alter it;
                // ammoItem is captured first for the charging that follows.
                shooter.m_21008_(InteractionHand.MAIN_HAND, ammo);
                InteractionResult interactResult = targetLiving.m_6096_(shooter, InteractionHand.MAIN_HAND);
                // Falls back to the item's own entity interaction when the target's interaction
                // did not succeed.
                if (!interactResult.m_19077_()) {
                    interactResult = ammo.m_41720_().m_6880_(ammo, shooter, targetLiving, InteractionHand.MAIN_HAND);
                }
                // Captured before restoring the hand; afterwards it holds whatever the interaction
                // left behind, such as a filled bucket.
                ItemStack handAfter = shooter.m_21205_();
                shooter.m_21008_(InteractionHand.MAIN_HAND, original);
                if (interactResult.m_19077_()) {
                    onInteractSuccess(ammoItem);
                    returnInteractResult(shooter, ammoItem, ammo, handAfter, filledBefore);
                } else {
                    onInteractFail();
                }
            } else {
                // No player owner means nothing can be interacted for, so the ammo is refunded.
                onInteractFail();
            }
            return;
        }

        // 非无敌的船：命中后船破坏并掉落一个对应船物品
        if (entity instanceof Boat boat && !entity.m_20147_()) {
            consumePendingAmmo();
            ItemStack boatDrop = new ItemStack(boat.m_38369_());
            if (boat.m_8077_()) {
                boatDrop.m_41714_(boat.m_7770_());
            }
            entity.m_19983_(boatDrop);
            entity.m_146870_();
            return;
        }

        // 非无敌的矿车：命中后弹出乘客、矿车破坏并掉落对应矿车物品（命令矿车不掉落）
        if (entity instanceof AbstractMinecart minecart && !minecart.m_20147_()) {
            // Ammo is charged before the cart is broken, even when the cart yields no item.
            consumePendingAmmo();
            Item minecartItem = minecartDropItem(minecart);
            if (minecartItem != null) {
                ItemStack minecartDrop = new ItemStack(minecartItem);
                if (minecart.m_8077_()) {
                    minecartDrop.m_41714_(minecart.m_7770_());
                }
                entity.m_19983_(minecartDrop);
            }
            minecart.m_20153_();
            minecart.m_146870_();
            return;
        }

        // 生物实体：忽略无敌帧，让每枚炮弹都能造成伤害
        entity.f_19802_ = 0;

        // 附魔加成后的伤害
        float amplifiedDamage = damage + (powerLevel > 0 ? 0.5f * powerLevel + 0.5f : 0.0f);

        // Charged before the damage call, so a hit the target shrugs off still uses up the ammo.
        consumePendingAmmo();
        if (entity.m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), amplifiedDamage)) {
            if (flame && entity instanceof LivingEntity flamed) {
                flamed.m_20254_(5);
            }
            if (punchLevel > 0 && entity instanceof LivingEntity knocked) {
                // 沿弹体水平运动方向击退，按击退抗性折减
                double knockback = Math.max(0.0D, 1.0D - knocked.m_21133_(Attributes.f_22278_));
                Vec3 horizontal = this.m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_()
                        .m_82490_(punchLevel * 0.6D * knockback);
                // Skipped when the scaled horizontal vector is zero, as happens when the
                // projectile travels straight up or down.
                if (horizontal.m_82556_() > 0.0D) {
                    knocked.m_5997_(horizontal.f_82479_, 0.1D, horizontal.f_82481_);
                }
            }
        }
    }

    /** 关联的矿车实体物品（命令矿车无对应物品，返回 null 表示不掉落） */
    private static Item minecartDropItem(AbstractMinecart minecart) {
        // Specific cart subclasses are tested before the fallback, so any cart not listed here
        // drops the plain minecart item.
        if (minecart instanceof MinecartChest) return Items.f_42519_;
        if (minecart instanceof MinecartHopper) return Items.f_42694_;
        if (minecart instanceof MinecartFurnace) return Items.f_42520_;
        if (minecart instanceof MinecartTNT) return Items.f_42693_;
        if (minecart instanceof MinecartCommandBlock) return null;
        return Items.f_42449_;
    }

    /** item 是否具备饮食语义（食物/药水/蜂蜜/牛奶等 -> 命中生物后执行 finishUsingItem 模拟进食） */
    private boolean isEdibleOrDrinkable() {
        // An empty stack never counts as edible. The food flag is checked first, then the use
        // animation, which covers drinks that are not food.
        ItemStack stack = this.getItem();
        if (stack.m_41619_()) return false;
        Item item = stack.m_41720_();
        if (item.m_41472_()) return true;
        // 药水 / 蜂蜜 / 牛奶 等：用 UseAnim 判断
        UseAnim anim = stack.m_41780_();
        return anim == UseAnim.EAT || anim == UseAnim.DRINK;
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (this.m_9236_().f_46443_) return;

        // Block hits always remove the projectile after handling, whatever mode ran.
        if (result.m_6662_() == HitResult.Type.BLOCK) {
            handleBlockHit((BlockHitResult) result);
            this.m_146870_();
        } else if (result.m_6662_() == HitResult.Type.ENTITY) {
            // 可投掷物品：命中实体保持物品形态掉落
            if (throwableDrop) dropAsItem(result);
            // 穿透未满时继续飞行，已穿透实体由 canHitEntity 跳过
            boolean passThrough = !throwableDrop && !fedOnThisHit && piercingLevel > 0
                    && piercedEntityIds.size() <= piercingLevel;
            if (!passThrough) {
                this.m_146870_();
            }
        } else {
            // A result that is neither a block nor an entity still settles pending ammo before
            // removal.
            consumePendingAmmo();
            this.m_146870_();
        }
    }

    private void handleBlockHit(BlockHitResult blockHit) {
        // Branch order sets the precedence: drop, break, place, interact. A hit that matches none
        // of them does nothing to the world.
        if (throwableDrop) {
            dropAsItem(blockHit);
        } else if (breakBlocks) {
            tryBreakBlock(blockHit);
        } else if (placeBlocks && getItem().m_41720_() instanceof BlockItem blockItem) {
            tryPlaceBlock(blockHit, blockItem);
        } else if (interactOnHit && !(getItem().m_41720_() instanceof BlockItem)) {
            Player shooter = m_19749_() instanceof Player p ? p : null;
            if (shooter != null) {
                ItemStack ammo = this.getItem().m_41777_();
                // 桶弹：交给桶逻辑处理方块命中
                if (ammo.m_41720_() instanceof BucketItem bucketItem) {
                    handleBucketInteract(shooter, bucketItem, ammo, blockHit);
                    return;
                }
                // 玻璃瓶命中水源附近：打一瓶水给玩家
                if (ammo.m_150930_(Items.f_42590_)) {
                    ItemStack filled = pickUpFluid(blockHit, true);
                    if (!filled.m_41619_()) {
                        ItemStack normalWaterBottle = new ItemStack(Items.f_42589_);
                        // The filled bottle is built as a potion item carrying the water potion,
                        // not taken from the fluid pickup result.
                        PotionUtils.m_43549_(normalWaterBottle, Potions.f_43599_);
                        giveItemToPlayer(shooter, normalWaterBottle);
                        onInteractSuccess();
                        return;
                    }
                }
                // 其它物品：炼药锅先走方块交互，未生效再走物品 useOn
                ItemStack original = shooter.m_21205_();
                shooter.m_21008_(InteractionHand.MAIN_HAND, ammo);
                InteractionResult result = InteractionResult.PASS;
                BlockState targetState = m_9236_().m_8055_(blockHit.m_82425_());
                // Cauldrons are given the block interaction first so bottles and buckets can fill
                // or empty them; other blocks go straight to the item's useOn.
                if (targetState.m_60734_() instanceof AbstractCauldronBlock) {
                    result = targetState.m_60664_(m_9236_(), shooter, InteractionHand.MAIN_HAND, blockHit);
                    // 交互后主手变成不同物品时（如装瓶），把它给玩家
                    ItemStack handAfter = shooter.m_21120_(InteractionHand.MAIN_HAND);
                    // A hand stack of a different item type after the interaction is a product,
                    // such as a filled bottle, and is handed to the shooter as a copy.
                    if (!handAfter.m_41619_() && !handAfter.m_150930_(ammo.m_41720_())) {
                        giveItemToPlayer(shooter, handAfter.m_41777_());
                    }
                }
                if (!result.m_19077_()) {
                    result = ammo.m_41661_(new UseOnContext(m_9236_(), shooter, InteractionHand.MAIN_HAND, ammo, blockHit));
                }
                // Restored before deciding success, so the shooter's original main-hand stack is
                // back in place whether the interaction worked or not.
                shooter.m_21008_(InteractionHand.MAIN_HAND, original);
                if (result.m_19077_()) {
                    onInteractSuccess();
                } else {
                    onInteractFail();
                }
            } else {
                onInteractFail();
            }
        }
    }

    private void handleBucketInteract(Player shooter, BucketItem bucketItem, ItemStack ammo, BlockHitResult blockHit) {
        // 空桶命中流体源：抽取并给玩家满桶；附近没有流体则算失败
        if (ammo.m_150930_(Items.f_42446_)) {
            ItemStack filled = pickUpFluid(blockHit, false);
            if (!filled.m_41619_()) {
                giveItemToPlayer(shooter, filled);
                onInteractSuccess();
            } else {
                onInteractFail();
            }
            return;
        }
        // 其它桶：在命中面外侧倒出内容
        BlockPos placePos = blockHit.m_82425_().m_121945_(blockHit.m_82434_());
        if (bucketItem.emptyContents(shooter, this.m_9236_(), placePos, blockHit, ammo)) {
            onInteractSuccess();
        } else {
            onInteractFail();
        }
    }

    /** 命中位置 3x3x3 范围内"抽取"流体源；waterOnly 仅匹配水（玻璃瓶取水用）。返回空则失败。 */
    private ItemStack pickUpFluid(BlockHitResult blockHit, boolean waterOnly) {
        BlockPos center = blockHit.m_82425_();
        // Scans the 27 positions around and including the hit block, in dx, then dy, then dz order
        // from -1, and returns the first non-empty pickup, so the source taken depends on that
        // order.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    BlockState state = m_9236_().m_8055_(pos);
                    // In water-only mode, positions whose fluid is not water are skipped before
                    // any pickup is attempted.
                    if (waterOnly && !state.m_60819_().m_192917_(Fluids.f_76193_)) continue;
                    if (state.m_60734_() instanceof BucketPickup pickup) {
                        ItemStack picked = pickup.m_142598_(m_9236_(), pos, state);
                        if (!picked.m_41619_()) return picked;
                    }
                }
            }
        }
        return ItemStack.f_41583_;
    }

    private void giveItemToPlayer(Player shooter, ItemStack stack) {
        if (stack.m_41619_()) return;
        // Whatever the inventory does not take stays in stack and is dropped at the player's feet
        // with a pickup delay of 0.
        shooter.m_150109_().m_36054_(stack);
        if (!stack.m_41619_()) {
            ItemEntity drop = new ItemEntity(m_9236_(), shooter.m_20185_(), shooter.m_20186_() + 0.5, shooter.m_20189_(), stack);
            drop.m_32010_(0);
            m_9236_().m_7967_(drop);
        }
    }

    /** 空桶/碗与生物交互后应得的装满物品；其它弹药返回 null */
    private static Item filledResultItem(Item ammoItem) {
        // Only an empty bucket and a bowl have a filled result here; all other ammo returns null,
        // which countItem treats as a count of 0.
        if (ammoItem == Items.f_42446_) return Items.f_42455_;
        if (ammoItem == Items.f_42399_) return Items.f_42718_;
        return null;
    }

    private static int countItem(Player shooter, Item item) {
        if (item == null) return 0;
        int count = 0;
        // Sums counts across every inventory slot, so stacks split over several slots are all
        // included.
        for (int i = 0; i < shooter.m_150109_().m_6643_(); i++) {
            ItemStack s = shooter.m_150109_().m_8020_(i);
            if (s.m_150930_(item)) count += s.m_41613_();
        }
        return count;
    }

    /** 与生物交互后的返还：有装满物品的，背包未多出时补一个；否则把主手剩余物给玩家 */
    private void returnInteractResult(Player shooter, Item ammoItem, ItemStack ammo, ItemStack handAfter, int filledBefore) {
        Item filledItem = filledResultItem(ammoItem);
        if (filledItem != null) {
            // Example: the shooter holds 2 filled buckets, fires an empty bucket at a cow, and the
            // result landed only in the temporary hand; the count stays 2, so one is given back.
            if (countItem(shooter, filledItem) <= filledBefore) {
                // 背包里没多出装满物品：补回一个
                giveItemToPlayer(shooter, new ItemStack(filledItem));
            }
        } else if (handAfter != ammo && !handAfter.m_41619_()) {
            giveItemToPlayer(shooter, handAfter);
        }
    }

    /** 容器类物品进食/喝汁后的剩余物：奶桶->空桶；药水/蜂蜜瓶->空瓶；碗汤->空碗；普通食物->无剩余 */
    private ItemStack feedContainerItem(ItemStack originalItem, ItemStack returned) {
        // If the eat call returned a different item, that stack is the leftover; if it returned
        // the same item, the container is inferred from the item's class, and plain food yields
        // nothing.
        if (returned.m_41720_() != originalItem.m_41720_()) return returned.m_41777_();
        Item item = originalItem.m_41720_();
        if (item instanceof MilkBucketItem) return new ItemStack(Items.f_42446_);
        if (item instanceof PotionItem || item instanceof HoneyBottleItem) return new ItemStack(Items.f_42590_);
        if (item instanceof BowlFoodItem || item instanceof SuspiciousStewItem) return new ItemStack(Items.f_42399_);
        return ItemStack.f_41583_;
    }

    /** 目标是可喂动物（Animal/狼/猫）且该物品是它的食物时为 true */
    private static boolean isFeedTarget(LivingEntity entity, ItemStack stack) {
        // Only the Animal check consults the target's food test; any other living entity returns
        // false.
        if (entity instanceof Animal animal) {
            return animal.m_6898_(stack);
        }
        if (entity instanceof Wolf wolf) {
            return wolf.m_6898_(stack);
        }
        if (entity instanceof Cat cat) {
            return cat.m_6898_(stack);
        }
        return false;
    }

    /** 容器剩余物给发射者，无发射者则掉在进食者位置（使用原版默认拾取延迟） */
    private void giveContainerToShooterOrDrop(ItemStack container, LivingEntity target) {
        Player shooter = m_19749_() instanceof Player p ? p : null;
        if (shooter != null) {
            giveItemToPlayer(shooter, container);
            return;
        }
        // The owner is absent or not a player, so the container falls at the eater with a pickup
        // delay of 10.
        ItemEntity drop = new ItemEntity(m_9236_(), target.m_20185_(), target.m_20186_() + 0.5, target.m_20189_(), container);
        drop.m_32010_(10);
        m_9236_().m_7967_(drop);
    }

    /** 交互成功：流体桶返还空桶，可损耗物品扣炮内耐久，其它消耗弹药 */
    private void onInteractSuccess() {
        onInteractSuccess(this.getItem().m_41720_());
    }

    private void onInteractSuccess(Item ammoItem) {
        // Charging only happens on the server and only for a Player owner.
        if (this.m_9236_().f_46443_) return;
        if (!(m_19749_() instanceof Player player)) {
            return;
        }
        ItemStack ammo = this.getItem();
        // 流体桶：返还空桶并消耗弹药
        if (isFluidBucket(ammo)) {
            refundEmptyBucket(player);
            consumePendingAmmo();
            return;
        }
        // Non-damageable ammo is charged by item type, using the item captured before any
        // interaction changed the synced stack.
        if (!ammo.m_41763_()) {
            consumePendingAmmo(ammoItem);
            return;
        }
        // 可损耗物品：给炮内对应条目扣 1 点耐久，坏了则清空该格
        ItemStack gun = player.m_21205_();
        if (!(gun.m_41720_() instanceof TrashCannonItem)) {
            return;
        }
        CompoundTag tag = gun.m_41737_("BlockEntityTag");
        // Without an Items list nothing is charged.
        if (tag == null || !tag.m_128425_("Items", Tag.TAG_LIST)) {
            return;
        }
        ListTag items = tag.m_128437_("Items", Tag.TAG_COMPOUND);
        int slot = findSlotWith(items, ammo.m_41720_());
        if (slot == -1) {
            return;
        }
        ItemStack s = ItemStack.m_41712_(items.m_128728_(slot));
        // Deals 1 point of damage to the stack parsed from the entry; a stack that breaks has its
        // entry emptied rather than removed.
        boolean broken = s.m_220157_(1, this.m_9236_().f_46441_, player instanceof ServerPlayer sp ? sp : null);
        if (broken) {
            emptySlotEntry(items, slot);
        } else {
            // Starts from a copy of the existing entry so its Slot byte survives, then writes the
            // damaged stack over it.
            CompoundTag sTag = items.m_128728_(slot).m_6426_();
            s.m_41739_(sTag);
            items.set(slot, sTag);
        }
        // Stores the edited list back under Items on the cannon's tag.
        tag.m_128365_("Items", items);
    }

    private boolean isFluidBucket(ItemStack stack) {
        Item item = stack.m_41720_();
        // Exactly three bucket items count as fluid buckets here.
        return item == Items.f_42447_ || item == Items.f_42448_ || item == Items.f_151055_;
    }

    /** 流体桶用尽后返还空桶 */
    private void refundEmptyBucket(Player player) {
        giveItemToPlayer(player, new ItemStack(Items.f_42446_));
    }

    /** 交互失败：非可损耗弹药退回炮内 */
    private void onInteractFail() {
        // Damageable ammo is charged only through durability and only on success, so there is
        // nothing to refund.
        if (this.getItem().m_41763_()) return;
        refundAmmoToGun();
    }

    /**
     * Empties entry index of a gun's Items list. The entry keeps only its Slot byte, so the list
     * size stays the same and loading empties that slot alone.
     */
    public static void emptySlotEntry(ListTag items, int index) {
        CompoundTag emptied = new CompoundTag();
        emptied.m_128344_("Slot", items.m_128728_(index).m_128445_("Slot"));
        items.set(index, emptied);
    }

    /** 返回 items List 中第一个匹配 item 的槽位，找不到返回 -1 */
    private int findSlotWith(ListTag items, Item item) {
        // Matches by item type only and returns the first match; entries emptied by emptySlotEntry
        // parse as empty and never match.
        for (int i = 0; i < items.size(); i++) {
            ItemStack s = ItemStack.m_41712_(items.m_128728_(i));
            if (s.m_150930_(item)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 累积式破坏方块：每次命中增加进度，达到所需次数后才真正破坏。
     * - 所需次数 = ceil(5 + 硬度 + 5 * ln(1 + 硬度))
     * - 每次命中增加 (1 + efficiencyLevel * 0.5) 进度
     * - 进度按维度 + BlockPos 全局累积，超过 BREAK_RESET_TICKS 未命中则重置
     * - 未破坏时刷新 breaker id 处的裂纹阶段
     */
    private void tryBreakBlock(BlockHitResult blockHit) {
        BlockPos pos = blockHit.m_82425_();
        BlockState state = this.m_9236_().m_8055_(pos);
        float hardness = state.m_60800_(this.m_9236_(), pos);
        // Air and blocks with negative hardness or hardness of 100 or more are never progressed.
        if (state.m_60795_() || hardness < 0 || hardness >= 100) {
            return;
        }

        long now = this.m_9236_().m_46467_();
        BreakKey key = new BreakKey(this.m_9236_().m_46472_(), pos);
        BreakProgress bp = BREAK_PROGRESS.get(key);
        // A missing entry, a different block state or a gap longer than BREAK_RESET_TICKS starts a
        // fresh entry, clearing the old crack first.
        if (bp == null || bp.state != state || (now - bp.lastHitTick) > BREAK_RESET_TICKS) {
            if (bp != null) {
                clearBreakCrack(bp, key.pos());
            }
            bp = new BreakProgress(state, getBreakerId(), now);
            BREAK_PROGRESS.put(key, bp);
        }

        // Efficiency 2 adds 2.0 per hit instead of 1.0.
        bp.progress += 1.0f + efficiencyLevel * 0.5f;
        bp.lastHitTick = now;
        // Runs on every progressing hit and scans the whole shared map.
        pruneStaleBreakProgress(now);

        // Stone with hardness 1.5 needs ceil(5 + 1.5 + 5 * ln 2.5) = ceil(11.08) = 12 hits, or 6
        // hits at efficiency 2.
        float hitsToBreak = (float) Math.ceil(5.0 + hardness + 5.0 * Math.log(1.0 + hardness));
        if (bp.progress >= hitsToBreak) {
            BREAK_PROGRESS.remove(key);
            clearBreakCrack(bp, key.pos());
            breakBlock(pos, state);
        } else if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Maps progress to crack stages 0 to 9; 6 of 12 gives stage 5.
            int stage = Math.min(9, (int) (bp.progress / hitsToBreak * 10.0));
            serverLevel.m_6801_(bp.breakerId, pos, stage);
        }
    }

    private int getBreakerId() {
        Entity owner = m_19749_();
        if (owner instanceof Player player) {
            // Setting bit 30 makes the id differ from the player's own entity id, so this crack is
            // tracked apart from one shown under the plain player id.
            return player.m_19879_() | 0x40000000;
        }
        // Without a player owner the projectile's own id is used; it is fixed into the entry on
        // creation, so later shots reuse it.
        return this.m_19879_();
    }

    private void clearBreakCrack(BreakProgress bp, BlockPos pos) {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Stage -1 removes the crack display under this breaker id.
            serverLevel.m_6801_(bp.breakerId, pos, -1);
        }
    }

    private void pruneStaleBreakProgress(long now) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        MinecraftServer server = serverLevel.m_7654_();
        Iterator<Map.Entry<BreakKey, BreakProgress>> iterator = BREAK_PROGRESS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<BreakKey, BreakProgress> entry = iterator.next();
            BreakProgress bp = entry.getValue();
            // Entries hit within the reset window are kept.
            if (now - bp.lastHitTick <= BREAK_RESET_TICKS) {
                continue;
            }
            // The level is looked up per entry because the map spans dimensions; if a dimension's
            // level is unavailable, the entry is dropped without clearing its crack.
            ServerLevel level = server.m_129880_(entry.getKey().dimension());
            if (level != null) {
                level.m_6801_(bp.breakerId, entry.getKey().pos(), -1);
            }
            iterator.remove();
        }
    }

    /** 破坏方块并按掉落表掉落，发射者是玩家时以其主手物品作为工具 */
    private void breakBlock(BlockPos pos, BlockState state) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        BlockEntity blockEntity = serverLevel.m_7702_(pos);
        Entity owner = m_19749_();
        ItemStack tool = owner instanceof Player player ? player.m_21205_() : ItemStack.f_41583_;
        // Drops are rolled with the owner's main-hand stack as the tool, so the cannon itself is
        // what the drop logic sees for a player owner.
        Block.dropResources(state, serverLevel, pos, blockEntity, owner, tool, true);
        // Plays the level event for this block state before the block is replaced.
        serverLevel.m_46796_(2001, pos, Block.m_49956_(state));
        // Replaced with air using the flag constant shown, after drops are spawned.
        serverLevel.m_7731_(pos, Blocks.f_50016_.m_49966_(), Block.f_152402_);
    }

    /** 可投掷物品模式：投到玩家进其背包，投到容器方块则存入，剩余的作为掉落物生成 */
    private void dropAsItem(HitResult result) {
        ItemStack drop = this.getItem().m_41777_();
        // A player target receives the stack into its inventory; a block with a Container block
        // entity receives it into its slots.
        if (result instanceof EntityHitResult eHit && eHit.m_82443_() instanceof Player player) {
            player.m_150109_().m_36054_(drop);
        } else if (result instanceof BlockHitResult bHit
                && this.m_9236_().m_7702_(bHit.m_82425_()) instanceof Container container) {
            insertIntoContainer(drop, container);
        }
        // Only the part of the stack not taken above is spawned at the hit point, with a pickup
        // delay of 10.
        if (!drop.m_41619_()) {
            Vec3 hitPos = result.m_82450_();
            ItemEntity item = new ItemEntity(
                    this.m_9236_(), hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_, drop);
            item.m_32010_(10);
            this.m_9236_().m_7967_(item);
        }
    }

    private void insertIntoContainer(ItemStack stack, Container container) {
        // Walks the slots in order and only uses slots that accept the stack; it shrinks stack in
        // place so dropAsItem can see the remainder.
        for (int i = 0; i < container.m_6643_(); i++) {
            if (container.m_7013_(i, stack)) {
                ItemStack slot = container.m_8020_(i);
                if (slot.m_41619_()) {
                    // An empty slot takes at most one maximum-size stack; 70 items with a maximum
                    // of 64 fill one empty slot with 64 and leave 6 for the next.
                    int max = Math.min(stack.m_41613_(), stack.m_41741_());
                    container.m_6836_(i, stack.m_41620_(max));
                    if (stack.m_41619_()) return;
                } else if (ItemStack.m_150942_(slot, stack)
                        && slot.m_41613_() < slot.m_41741_()) {
                    // A matching, non-full slot takes as much as fits; a slot of 60 out of 64
                    // takes 4.
                    int move = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                    slot.m_41769_(move);
                    stack.m_41774_(move);
                    container.m_6596_();
                    if (stack.m_41619_()) return;
                }
            }
        }
    }

    private void tryPlaceBlock(BlockHitResult blockHit, BlockItem blockItem) {
        Player placer = m_19749_() instanceof Player p ? p : null;
        // 把弹药自身的存档数据写入 BlockEntityTag.ItemTag，供放下的方块实体读取
        ItemStack fakeItem = this.getItem().m_41777_();
        CompoundTag itemTag = fakeItem.m_41784_();
        CompoundTag bTag = itemTag.m_128469_("BlockEntityTag").m_6426_();
        CompoundTag internalTag = fakeItem.m_41739_(new CompoundTag());
        internalTag.m_128473_("BlockEntityTag");
        internalTag.m_128473_("GunFuse");
        internalTag.m_128473_("GunFuseCount");
        bTag.m_128365_("ItemTag", internalTag);
        itemTag.m_128365_("BlockEntityTag", bTag);

        UseOnContext ctx = new UseOnContext(this.m_9236_(), placer, InteractionHand.MAIN_HAND, fakeItem, blockHit);
        InteractionResult result = blockItem.m_40576_(new BlockPlaceContext(ctx));
        // On success the ammo is charged and, for cannon ammo, its data is remembered at the
        // neighbour across the hit face.
        if (result.m_19077_()) {
            consumePendingAmmo();
            rememberStoredItemTag(blockHit.m_82425_().m_121945_(blockHit.m_82434_()));
        } else {
            // 正常放置失败时：落点为空气则直接设方块
            BlockPos target = blockHit.m_82425_().m_121945_(blockHit.m_82434_());
            // If normal placement fails and the neighbour is air, the block's default state is set
            // directly there; otherwise the ammo goes back to the gun.
            if (this.m_9236_().m_46859_(target)) {
                this.m_9236_().m_7731_(target, blockItem.m_40614_().m_49966_(), Block.f_152402_);
                consumePendingAmmo();
                rememberStoredItemTag(target);
            } else {
                refundAmmoToGun();
            }
        }
    }

    private void rememberStoredItemTag(BlockPos target) {
        // Only cannon ammo has data to store; the placed block entity must be a
        // TrashCannonBlockEntity, or nothing is stored.
        if (!(getItem().m_41720_() instanceof TrashCannonItem)) {
            return;
        }
        BlockEntity blockEntity = this.m_9236_().m_7702_(target);
        if (blockEntity instanceof TrashCannonBlockEntity cannonBlockEntity) {
            CompoundTag stored = getItem().m_41739_(new CompoundTag());
            stored.m_128473_("GunFuse");
            stored.m_128473_("GunFuseCount");
            cannonBlockEntity.setStoredItemTag(stored);
        }
    }

    private void consumePendingAmmo() {
        consumePendingAmmo(this.getItem().m_41720_());
    }

    private void consumePendingAmmo(Item ammoItem) {
        // 命中结算时才真正从炮内扣除；只扣一次
        if (!pendingAmmo) return;
        pendingAmmo = false;
        // Marks the ammo as taken, so a later refundAmmoToGun puts one back.
        ammoConsumed = true;

        if (!(m_19749_() instanceof Player owner)) {
            return;
        }
        ItemStack gun = owner.m_21205_();
        if (!(gun.m_41720_() instanceof TrashCannonItem)) {
            return;
        }
        CompoundTag tag = gun.m_41737_("BlockEntityTag");
        if (tag == null || !tag.m_128425_("Items", Tag.TAG_LIST)) {
            return;
        }
        ListTag items = tag.m_128437_("Items", Tag.TAG_COMPOUND);
        // 扣除炮内第一个同种物品的格子
        int slot = findSlotWith(items, ammoItem);
        if (slot == -1) return; // 弹药已不在炮内，不扣
        ItemStack item = ItemStack.m_41712_(items.m_128728_(slot));
        if (item.m_41619_()) return;
        item.m_41774_(1);
        if (item.m_41619_()) {
            emptySlotEntry(items, slot);
        } else {
            CompoundTag newTag = items.m_128728_(slot).m_6426_();
            item.m_41739_(newTag);
            items.set(slot, newTag);
        }
        tag.m_128365_("Items", items);
    }

    /** 未实际用掉弹药时把它退回炮内（堆叠或填空槽，都不行则给玩家） */
    private void refundAmmoToGun() {
        // Nothing is refunded when ammo was marked as not consumed, or when the owner is not a
        // player holding a cannon that has an Items list.
        if (!ammoConsumed) return;
        if (!(m_19749_() instanceof Player owner)) {
            return;
        }
        ItemStack gun = owner.m_21205_();
        if (!(gun.m_41720_() instanceof TrashCannonItem)) {
            return;
        }
        CompoundTag tag = gun.m_41737_("BlockEntityTag");
        if (tag == null || !tag.m_128425_("Items", Tag.TAG_LIST)) {
            return;
        }
        ListTag items = tag.m_128437_("Items", Tag.TAG_COMPOUND);
        ItemStack stored = this.getItem().m_41777_();
        if (stored.m_41619_()) return;

        // First pass adds one to the first matching entry that is below its maximum stack size.
        for (int i = 0; i < items.size(); i++) {
            ItemStack slot = ItemStack.m_41712_(items.m_128728_(i));
            if (slot.m_150930_(stored.m_41720_()) && slot.m_41613_() < slot.m_41741_()) {
                slot.m_41769_(1);
                CompoundTag newTag = items.m_128728_(i).m_6426_();
                slot.m_41739_(newTag);
                items.set(i, newTag);
                tag.m_128365_("Items", items);
                return;
            }
        }
        // Second pass writes the whole stored stack into the first empty entry, keeping that
        // entry's Slot byte.
        for (int i = 0; i < items.size(); i++) {
            ItemStack slot = ItemStack.m_41712_(items.m_128728_(i));
            if (slot.m_41619_()) {
                CompoundTag newTag = items.m_128728_(i).m_6426_();
                stored.m_41739_(newTag);
                items.set(i, newTag);
                tag.m_128365_("Items", items);
                return;
            }
        }
        // 没空位也堆不上，给玩家
        giveItemToPlayer(owner, stored);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Persists damage, gravity, the mode flags and the enchantment levels; the item is only
        // written when non-empty.
        compound.m_128350_("Damage", damage);
        compound.m_128350_("Gravity", m_7139_());
        compound.m_128379_("PlaceBlocks", placeBlocks);
        compound.m_128379_("FeedOnHit", feedOnHit);
        compound.m_128379_("ThrowableDrop", throwableDrop);
        compound.m_128379_("BreakBlocks", breakBlocks);
        compound.m_128379_("InteractOnHit", interactOnHit);
        compound.m_128405_("PowerLevel", powerLevel);
        compound.m_128379_("Flame", flame);
        compound.m_128405_("PunchLevel", punchLevel);
        compound.m_128405_("PiercingLevel", piercingLevel);
        compound.m_128405_("EfficiencyLevel", efficiencyLevel);
        if (!getItem().m_41619_()) {
            compound.m_128365_("Item", getItem().m_41739_(new CompoundTag()));
        }
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.damage = compound.m_128457_("Damage");
        // A missing Gravity key keeps the 0.03 default from m_8097_.
        if (compound.m_128441_("Gravity")) {
            this.f_19804_.m_135381_(DATA_GRAVITY, compound.m_128457_("Gravity"));
        }
        this.placeBlocks = compound.m_128471_("PlaceBlocks");
        this.feedOnHit = compound.m_128471_("FeedOnHit");
        this.throwableDrop = compound.m_128471_("ThrowableDrop");
        this.breakBlocks = compound.m_128471_("BreakBlocks");
        this.interactOnHit = compound.m_128471_("InteractOnHit");
        this.powerLevel = compound.m_128451_("PowerLevel");
        this.flame = compound.m_128471_("Flame");
        this.punchLevel = compound.m_128451_("PunchLevel");
        this.piercingLevel = compound.m_128451_("PiercingLevel");
        this.efficiencyLevel = compound.m_128451_("EfficiencyLevel");
        // The item is always reset from the Item entry, so a save written without an item loads
        // through the same call.
        this.f_19804_.m_135381_(DATA_ITEM, ItemStack.m_41712_(compound.m_128469_("Item")));
    }
}
