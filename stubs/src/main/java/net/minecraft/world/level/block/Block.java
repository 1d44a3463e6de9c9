// Stand-in for Minecraft's net.minecraft.world.level.block.Block: a block type with its states, item form, drops and state ids.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int f_152402_ = 3;
    private static final List<BlockState> STATE_IDS = new ArrayList<>();

    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    public static synchronized int registerStateId(BlockState state) {
        STATE_IDS.add(state);
        return STATE_IDS.size() - 1;
    }
    public static int m_49956_(@Nullable BlockState state) { return state == null ? 0 : state.stateId(); }
    /**
     * An id out of range gives null in this stub, unlike Minecraft, which falls back to the air
     * state.
     */
    @Nullable public static BlockState stateById(int id) { return id >= 0 && id < STATE_IDS.size() ? STATE_IDS.get(id) : null; }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}
    protected final void m_49959_(BlockState state) { this.defaultState = state; }
    public final BlockState m_49966_() { return defaultState; }
    public StateDefinition<Block, BlockState> getStateDefinition() { return f_49792_; }

    @Nullable public BlockState m_5573_(BlockPlaceContext ctx) { return m_49966_(); }

    /** Before a player breaks the block: the break effect. */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // Only sends the break effect; Minecraft also angers nearby piglins for guarded blocks and
        // emits a block-destroy game event.
        level.m_46796_(2001, pos, m_49956_(state));
    }

    public FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

    @Override public Item m_5456_() {
        Item item = Item.BY_BLOCK.get(this);
        return item != null ? item : Items.f_41852_;
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.BLOCK.m_7981_(this);
        return id == null ? "block.unregistered" : "block." + id.getNamespace() + "." + id.getPath();
    }

    /** Loot: vanilla blocks and blocks with a loot table resource drop their item; others drop nothing. */
    public List<ItemStack> getDrops(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity be, @Nullable Entity breaker, ItemStack tool) {
        ResourceLocation id = BuiltInRegistries.BLOCK.m_7981_(this);
        Item item = m_5456_();
        if (id == null || item == Items.f_41852_) return List.of();
        // The table file is only checked for existence and never read, so tool and breaker are
        // ignored, unlike Minecraft, which rolls the table.
        boolean table = id.getNamespace().equals("minecraft") || Thread.currentThread().getContextClassLoader()
                .getResource("data/" + id.getNamespace() + "/loot_tables/blocks/" + id.getPath() + ".json") != null;
        return table ? List.of(new ItemStack(item)) : List.of();
    }

    /** Forge's 7-argument form: drops the loot of a broken block at its position. */
    public static void dropResources(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity be,
                                     @Nullable Entity breaker, ItemStack tool, boolean dropXp) {
        if (level.f_46443_) return;
        // dropXp is ignored and no experience is spawned, unlike Forge, which passes it on after
        // the drops.
        for (ItemStack drop : state.m_60734_().getDrops(state, level, pos, be, breaker, tool)) m_49840_(level, pos, drop);
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // No block-drops game rule check here, unlike Minecraft.
        if (level.f_46443_ || stack.m_41619_()) return;
        double x = pos.m_123341_() + 0.5 + (level.f_46441_.m_188501_() - 0.5) * 0.5;
        double y = pos.m_123342_() + 0.5 + (level.f_46441_.m_188501_() - 0.5) * 0.5 - 0.125;
        double z = pos.m_123343_() + 0.5 + (level.f_46441_.m_188501_() - 0.5) * 0.5;
        ItemEntity entity = new ItemEntity(level, x, y, z, stack);
        entity.m_32010_(10);
        level.m_7967_(entity);
    }

    @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.m_7981_(this) + "}"; }
}
