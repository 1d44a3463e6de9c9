// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: the server's level; each tick advances time, ticks entities and block entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { this(server, Level.OVERWORLD); }

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false, null);
        this.server = server;
    }

    @Override public MinecraftServer m_7654_() { return server; }

    @Override public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> list = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof ServerPlayer p) list.add(p);
        return list;
    }

    /** Game time +1; every entity except players (the server ticks those) ticks; removed ones leave; then block entity tickers run. */
    public void tick() {
        data.gameTime++;
        for (Entity e : new ArrayList<>(data.entities.values())) {
            if (!e.m_213877_() && !(e instanceof Player)) {
                e.setOldPosAndRot();
                e.f_19797_++;
                e.m_8119_();
            }
            if (e.m_213877_()) forget(e);
        }
        for (BlockEntity be : getAllBlockEntities()) {
            if (be.isRemoved() || m_7702_(be.getBlockPos()) != be) continue;
            BlockState state = m_8055_(be.getBlockPos());
            if (state.m_60734_() instanceof EntityBlock block) tickBlockEntity(block, state, be);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(EntityBlock block, BlockState state, T be) {
        // The ticker is asked of the block on every tick here, while Minecraft creates it once
        // when the block entity is added and rebinds it when the state changes.
        BlockEntityTicker<T> ticker = block.m_142354_(this, state, (BlockEntityType<T>) be.getType());
        if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
    }
}
