// Stand-in for Minecraft's net.minecraft.world.level.Level: blocks by position (stone floor at y 0), block entities, entities, time, and a log of effects.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.jetbrains.annotations.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld"));
    public static final int FLOOR_RADIUS = 64;

    /** What a level holds; a client level shares its server level's. */
    protected static final class WorldData {
        public final Map<BlockPos, BlockState> blocks = new HashMap<>();
        public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
        public final Map<Integer, Entity> entities = new LinkedHashMap<>();
        public final List<String> log = new ArrayList<>();
        public long gameTime;
    }

    public enum ExplosionInteraction { NONE, BLOCK, TNT }

    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final boolean f_46443_;
    /** Every sound, crack progress, level event and explosion, one readable line each. */
    public final List<String> log;
    protected final WorldData data;
    private final ResourceKey<Level> dimension;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, @Nullable Level shareWith) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        // Passing a level to share makes both read and write the same maps and log, so a client
        // level sees server changes at once; in Minecraft a client level keeps its own copy filled
        // from network packets.
        this.data = shareWith != null ? shareWith.data : new WorldData();
        this.log = data.log;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    @Nullable public MinecraftServer m_7654_() { return null; }
    public long m_46467_() { return data.gameTime; }

    public void record(String line) {
        log.add(line);
        System.out.println(line);
    }

    // ---- blocks ----

    @Override public BlockState m_8055_(BlockPos pos) {
        BlockState s = data.blocks.get(pos);
        if (s != null) return s;
        boolean floor = pos.m_123342_() == 0 && Math.abs(pos.m_123341_()) <= FLOOR_RADIUS && Math.abs(pos.m_123343_()) <= FLOOR_RADIUS;
        return floor ? Blocks.f_50069_.m_49966_() : Blocks.f_50016_.m_49966_();
    }

    /** Sets the state; the old block's onRemove runs, then the block entity is kept, dropped or created to match. */
    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags value is never read: no neighbour updates or client sync happen, and the new
        // block's onPlace is not called, whereas Minecraft acts on the flags and calls it.
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        data.blocks.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity be = data.blockEntities.get(pos);
        if (be != null && !be.getType().isValid(state)) {
            removeBlockEntity(pos);
            be = null;
        }
        if (be != null) be.setBlockState(state);
        else if (state.m_60734_() instanceof EntityBlock eb) {
            BlockEntity created = eb.m_142194_(pos, state);
            if (created != null) setBlockEntity(created);
        }
        return true;
    }

    @Nullable public BlockEntity m_7702_(BlockPos pos) { return data.blockEntities.get(pos); }

    public void setBlockEntity(BlockEntity be) {
        be.m_142339_(this);
        BlockEntity old = data.blockEntities.put(be.getBlockPos(), be);
        if (old != null && old != be) old.setRemoved();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = data.blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    public List<BlockEntity> getAllBlockEntities() { return new ArrayList<>(data.blockEntities.values()); }

    /** Sky light 15 where no solid block is above, else 0; block light is always 0 (no light sources). */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.BLOCK) return 0;
        if (pos.m_123342_() < 0 && !m_8055_(new BlockPos(pos.m_123341_(), 0, pos.m_123343_())).m_60795_()) return 0;
        for (Map.Entry<BlockPos, BlockState> e : data.blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_()
                    && !e.getValue().m_60795_() && e.getValue().m_60819_().isEmpty()) return 0;
        }
        return 15;
    }

    /** First block whose collision shape the segment from..to crosses, or a MISS at to. */
    public BlockHitResult clip(Vec3 from, Vec3 to) {
        // Only collision shapes are tested and fluids are never hit; Minecraft's clip takes a
        // ClipContext that chooses the shape kind and the fluid handling.
        Vec3 d = to.m_82546_(from);
        int x = floor(from.f_82479_), y = floor(from.f_82480_), z = floor(from.f_82481_);
        int sx = (int) Math.signum(d.f_82479_), sy = (int) Math.signum(d.f_82480_), sz = (int) Math.signum(d.f_82481_);
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / d.f_82479_, tdy = sy == 0 ? Double.MAX_VALUE : sy / d.f_82480_,
                tdz = sz == 0 ? Double.MAX_VALUE : sz / d.f_82481_;
        double tx = tdx * (sx > 0 ? 1 - frac(from.f_82479_) : frac(from.f_82479_));
        double ty = tdy * (sy > 0 ? 1 - frac(from.f_82480_) : frac(from.f_82480_));
        double tz = tdz * (sz > 0 ? 1 - frac(from.f_82481_) : frac(from.f_82481_));
        for (int guard = 0; guard < 4096; guard++) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockHitResult hit = m_8055_(pos).getCollisionShape(this, pos).clip(from, to, pos);
            if (hit != null) return hit;
            if (tx > 1 && ty > 1 && tz > 1) break;
            if (tx < ty && tx < tz) { x += sx; tx += tdx; }
            else if (ty < tz) { y += sy; ty += tdy; }
            else { z += sz; tz += tdz; }
        }
        return BlockHitResult.miss(to, Direction.getNearest(d.f_82479_, d.f_82480_, d.f_82481_), BlockPos.m_274446_(to));
    }

    private static int floor(double v) { return (int) Math.floor(v); }
    private static double frac(double v) { return v - Math.floor(v); }

    // ---- entities ----

    @Override public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || data.entities.containsKey(entity.m_19879_())) return false;
        data.entities.put(entity.m_19879_(), entity);
        entity.onAddedToWorld();
        return true;
    }

    @Nullable public Entity m_6815_(int id) {
        Entity e = data.entities.get(id);
        return e == null || e.m_213877_() ? null : e;
    }

    /** Entities in the level that are not removed, in the order they were added. */
    public List<Entity> getAllEntities() {
        List<Entity> list = new ArrayList<>();
        for (Entity e : data.entities.values()) if (!e.m_213877_()) list.add(e);
        return list;
    }

    public List<? extends Player> m_6907_() {
        List<Player> list = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof Player p) list.add(p);
        return list;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> list = new ArrayList<>();
        for (Entity e : getAllEntities()) if (type.isInstance(e) && e.getBoundingBox().intersects(box)) list.add(type.cast(e));
        return list;
    }

    /** Takes a removed entity out of the level and tells it (Forge onRemovedFromWorld). */
    protected void forget(Entity entity) {
        if (data.entities.remove(entity.m_19879_(), entity)) entity.onRemovedFromWorld();
    }

    // ---- effects ----

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The except player is ignored and no sound is sent or played; the sound is only written
        // to the log.
        record(String.format(Locale.ROOT, "[sound] %s (%s) at (%.2f, %.2f, %.2f) volume %.2f pitch %.2f",
                sound.getLocation(), source.name().toLowerCase(Locale.ROOT), x, y, z, volume, pitch));
    }

    /**
     * Logged only; Minecraft sends crack progress to nearby players' clients.
     */
    public void m_6801_(int breakerId, BlockPos pos, int progress) {
        record(progress < 0 || progress > 9
                ? String.format("[crack] breaker %d at %s cleared", breakerId, xyz(pos))
                : String.format("[crack] breaker %d at %s stage %d", breakerId, xyz(pos), progress));
    }

    public void m_46796_(int type, BlockPos pos, int data) {
        String extra = "";
        if (type == 2001) {
            BlockState s = Block.stateById(data);
            extra = " (block broken: " + (s == null ? "?" : BuiltInRegistries.BLOCK.m_7981_(s.m_60734_())) + ")";
        }
        record(String.format("[level event] %d at %s data %d%s", type, xyz(pos), data, extra));
    }

    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, power, interaction != ExplosionInteraction.NONE);
        // On a client level the explosion is built but never run, so it breaks and hurts nothing
        // there; Minecraft's Level runs it on either side.
        if (!f_46443_) explosion.explode();
        return explosion;
    }

    protected static String xyz(BlockPos pos) {
        return "(" + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_() + ")";
    }
}
