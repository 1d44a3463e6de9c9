/*
 * Holds a 27-slot inventory that any side can fill or empty and that opens as a three-row chest
 * menu. Each tick counts slots holding TrashCannonItem. The first count above zero arms an 80-tick
 * fuse and warns players. The fuse disarms if those slots empty, and otherwise ends in an
 * explosion that grows with the count. The creativeMined, exploding and dragged flags are read by
 * the block's removal handler; load and save keep only the slots and ItemTag, so the flags and the
 * fuse restart from their defaults after a reload.
 */
package com.example.trashcannon.blockentity;

import com.example.trashcannon.init.ModBlockEntities;
import com.example.trashcannon.item.TrashCannonItem;

import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class TrashCannonBlockEntity extends BlockEntity implements WorldlyContainer, MenuProvider {

    public static final int CONTAINER_SIZE = 27;

    private NonNullList<ItemStack> items = NonNullList.m_122780_(CONTAINER_SIZE, ItemStack.f_41583_);
    /**
     * One shared array of 0–26 is returned for every side.
     */
    private final int[] SLOTS = IntStream.range(0, CONTAINER_SIZE).toArray();

    private boolean creativeMined  = false;
    private boolean exploding      = false;
    private boolean dragged        = false;

    /**
     * -1 means idle and a positive value means counting down; 0 lasts only inside a single tick.
     */
    private int explosionTimer = -1;

    /**
     * Null when no item tag is remembered; it is saved under ItemTag only when non-null.
     */
    private CompoundTag storedItemTag = null;

    public TrashCannonBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TRASH_CANNON.get(), pos, state);
    }

    public void setCreativeMined(boolean v) { creativeMined = v; }
    public boolean isCreativeMined()        { return creativeMined; }
    public boolean isExploding()            { return exploding; }
    public void setDragged(boolean v)       { dragged = v; }
    public boolean isDragged()              { return dragged; }
    public void setStoredItemTag(CompoundTag tag) { storedItemTag = tag; }
    public CompoundTag getStoredItemTag()   { return storedItemTag; }

    // A cannon stored inside a cannon arms an 80-tick fuse; removing it in time disarms it
    public static void tick(Level level, BlockPos pos, BlockState state, TrashCannonBlockEntity be) {

        if (be.explosionTimer > 0) {
            be.explosionTimer--;

            // Each tick of the countdown rechecks the slots, so taking out every cannon before the
            // count reaches 0 disarms the fuse and clears exploding.
            if (countGuns(be.items) == 0) {
                be.explosionTimer = -1;
                be.exploding      = false;
                return;
            }

            if (be.explosionTimer == 0) {
                if (!level.f_46443_) {
                    // The flag is set before the explosion so that, if the blast removes this
                    // block, the removal handler sees it and drops nothing.
                    be.exploding = true;
                    // Each extra cannon slot adds 2: one slot gives 4.0, three slots give 4 + 2·2
                    // = 8.0.
                    float power  = 4.0f + (countGuns(be.items) - 1) * 2.0f;
                    level.m_254849_(null,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                        power, Level.ExplosionInteraction.BLOCK);
                }
                // Resetting to -1 means that, if the block survives with cannons still inside, the
                // next tick arms a fresh 80-tick fuse and sends a new warning.
                be.explosionTimer = -1;
            }

            return;
        }

        if (be.explosionTimer < 0 && countGuns(be.items) > 0) {
            be.explosionTimer = 80;
            // The countdown runs whatever f_46443_ is, but the warning goes out only when it is
            // false, to every player returned by m_6907_.
            if (!level.f_46443_) {
                level.m_6907_().forEach(p -> p.m_5661_(
                    Component.m_237115_("warning.trashcannon.gun_in_gun"), true));
            }
        }
    }

    /**
     * Counts slots, not items, so a single slot holding several cannons adds only 1.
     */
    private static int countGuns(NonNullList<ItemStack> items) {
        int count = 0;
        for (ItemStack s : items)
            if (s.m_41720_() instanceof TrashCannonItem) count++;
        return count;
    }

    @Override public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // The list is rebuilt empty first, so slots missing from the tag load as empty instead of
        // keeping old stacks.
        this.items = NonNullList.m_122780_(CONTAINER_SIZE, ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, this.items);
        // Any other type under ItemTag is ignored, leaving null.
        this.storedItemTag = tag.m_128425_("ItemTag", Tag.TAG_COMPOUND) ? tag.m_128469_("ItemTag") : null;
    }

    @Override protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, this.items);
        if (storedItemTag != null) tag.m_128365_("ItemTag", storedItemTag);
    }

    /**
     * Writes the slots only, for the BlockEntityTag of the drop built by the block's removal
     * handler.
     */
    public CompoundTag saveToTag() {
        CompoundTag tag = new CompoundTag();
        ContainerHelper.m_18973_(tag, this.items);
        return tag;
    }

    @Override public int[] m_7071_(Direction side) { return SLOTS; }
    /**
     * Every slot accepts insertion and extraction from any side, including a null direction.
     */
    @Override public boolean m_7155_(int index, ItemStack stack, @Nullable Direction dir) { return true; }
    @Override public boolean m_7157_(int index, ItemStack stack, Direction dir) { return true; }
    @Override public int m_6643_() { return CONTAINER_SIZE; }
    @Override public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_); }
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
    @Override public ItemStack m_7407_(int slot, int amount) { return ContainerHelper.m_18969_(items, slot, amount); }
    @Override public ItemStack m_8016_(int slot) { return ContainerHelper.m_18966_(items, slot); }
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); m_6596_(); }
    @Override public boolean m_6542_(Player player) {
        if (this.f_58857_ == null) return false;
        // The menu closes once the block at the position passes m_60795_; otherwise the player's
        // m_20275_ value to the block centre must stay under 64.
        if (this.f_58857_.m_8055_(this.f_58858_).m_60795_()) return false;
        return player.m_20275_(this.f_58858_.m_123341_() + 0.5, this.f_58858_.m_123342_() + 0.5, this.f_58858_.m_123343_() + 0.5) < 64.0;
    }
    @Override public void m_6211_() { items.clear(); }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.trashcannon.trash_cannon");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        // Three rows of nine give 27 slots, matching CONTAINER_SIZE.
        return new ChestMenu(MenuType.f_39959_, id, inv, this, 3);
    }

    public int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
        int filled = 0;
        for (ItemStack s : items) if (!s.m_41619_()) filled++;
        // Counts non-empty slots and scales them to 0–15: 9 filled gives 9·15/27 = 5, 1 filled
        // gives 0.56, which rounds to 1, and all 27 give 15.
        return Math.round(filled * 15f / CONTAINER_SIZE);
    }
}
