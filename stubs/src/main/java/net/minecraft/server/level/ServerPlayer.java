// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: the server's player; the host acts through it (use, use on a block, break a block, menus, messages, creative flag).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_;
    /** Every message shown to this player (chat and action bar), in order. */
    public final List<Component> messages = new ArrayList<>();
    private boolean creative;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    @Override
    public boolean m_7500_() { return creative; }

    public void setCreative(boolean creative) { this.creative = creative; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, getPermissionLevel()); }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
        System.out.println("[message] " + message.getString());
    }

    @Override
    public void m_213846_(Component message) {
        messages.add(message);
        System.out.println("[message] " + message.getString());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (containerMenu != inventoryMenu && !containerMenu.m_6875_(this)) m_6915_();
    }

    // ---- acting as the player ----

    /** Right-click in the air with the hand's item: Item.use; the hand takes the returned stack when it differs. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.use(m_9236_(), this, hand);
        if (result.getObject() != stack) m_21008_(hand, result.getObject());
        return result.getResult();
    }

    /** Right-click on a block face with the main hand: the block's use first (skipped when sneaking with an item), then the item's useOn. */
    public InteractionResult useItemOn(BlockPos pos, Direction face, boolean sneak) {
        boolean wasSneaking = m_6144_();
        setShiftKeyDown(sneak);
        try {
            ItemStack stack = m_21205_();
            Vec3 hitAt = new Vec3(pos.m_123341_() + 0.5 + face.getStepX() * 0.5, pos.m_123342_() + 0.5 + face.getStepY() * 0.5,
                    pos.m_123343_() + 0.5 + face.getStepZ() * 0.5);
            BlockHitResult hit = new BlockHitResult(hitAt, face, pos, false);
            if (!(sneak && !stack.m_41619_())) {
                BlockState state = m_9236_().m_8055_(pos);
                InteractionResult used = state.m_60664_(m_9236_(), this, InteractionHand.MAIN_HAND, hit);
                if (used.m_19077_()) return used;
            }
            if (stack.m_41619_()) return InteractionResult.PASS;
            int count = stack.m_41613_();
            InteractionResult result = stack.m_41661_(new UseOnContext(m_9236_(), this, InteractionHand.MAIN_HAND, stack, hit));
            if (creative) stack.m_41764_(count);
            return result;
        } finally {
            setShiftKeyDown(wasSneaking);
        }
    }

    /** Breaks a block as the player: playerWillDestroy, the block becomes air, then its drops (none in creative). */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        if (state.m_60795_()) return false;
        if (state.m_60800_(m_9236_(), pos) < 0.0F && !creative) return false;
        BlockEntity blockEntity = m_9236_().m_7702_(pos);
        state.m_60734_().m_5707_(m_9236_(), pos, state, this);
        boolean removed = m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        if (removed && !creative) Block.dropResources(state, m_9236_(), pos, blockEntity, this, m_21205_().m_41777_(), true);
        return removed;
    }

    // ---- menus ----

    /** Opens the provider's menu on the server, then the client screen mapped to its menu type. */
    @Override
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != inventoryMenu) m_6915_();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null && mc.f_91074_ != null && mc.f_91074_.getServerPlayer() == this) {
            MenuScreens.openScreen(menu.m_6772_(), menu.f_38840_, provider.m_5446_());
        }
        return OptionalInt.of(containerCounter);
    }

    /** Closes the menu here and on this player's client. */
    @Override
    public void m_6915_() {
        doCloseContainer();
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null && mc.f_91074_ != null && mc.f_91074_.getServerPlayer() == this) mc.f_91074_.clientSideCloseContainer();
    }

    /** Closes the server side of the open menu only. */
    public void doCloseContainer() {
        super.m_6915_();
    }

    @Override
    public String toString() {
        return "ServerPlayer[" + getGameProfileName() + String.format(java.util.Locale.ROOT, ", %.2f, %.2f, %.2f]", m_20185_(), m_20186_(), m_20189_());
    }
}
