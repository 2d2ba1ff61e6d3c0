// Stand-in of Minecraft class Level for heaven_block.
package net.minecraft.world.level;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

/** Blocks by position (air elsewhere), entities, time, difficulty, rules; sounds/particles/explosions/commands/lightning recorded. */
public class Level implements LevelAccessor {
    public final boolean f_46443_;
    public final Random random = new Random();
    public final List<String> sounds = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();
    public final List<String> commands = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<Entity> lightning = new ArrayList<>();
    protected MinecraftServer server;
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private Difficulty difficulty = Difficulty.NORMAL;
    private DimensionType dimensionType = DimensionType.OVERWORLD;
    private long dayTime;

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }

    // ---- blocks
    private static long key(int x, int y, int z) { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL); }
    private static long key(BlockPos p) { return key(p.m_123341_(), p.m_123342_(), p.m_123343_()); }

    @Override public BlockState m_8055_(BlockPos pos) { BlockState s = blocks.get(key(pos)); return s == null ? Blocks.AIR.m_49966_() : s; }

    /** Host: put a block state (air or null clears). Returns whether the state changed. */
    public boolean setBlock(BlockPos pos, @Nullable BlockState state) {
        BlockState old = m_8055_(pos);
        if (state == null || state.isAir()) blocks.remove(key(pos)); else blocks.put(key(pos), state);
        return old != (state == null ? Blocks.AIR.m_49966_() : state);
    }
    /**
     * The flags are ignored, so none of the neighbour updates or block-change packets that the
     * game ties to them happen here.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state); }
    public int blockCount() { return blocks.size(); }

    public boolean m_46961_(BlockPos pos, boolean drop) { return m_46953_(pos, drop, null); }

    /** Sets air; with drop, the block's drops (its item) spawn as item entities at the block centre. */
    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.isAir()) return false;
        // Drops are the block's own item from getDrops rather than loot-table results, and unlike
        // the game no break particles or sound are recorded for the removal.
        if (drop && !f_46443_) {
            for (ItemStack stack : state.m_60734_().getDrops(state))
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, stack));
        }
        return setBlock(pos, null);
    }

    /** True when no block that blocks light (getLightBlock > 0) is at or above pos in its column. */
    public boolean m_45527_(BlockPos pos) {
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        for (Map.Entry<Long, BlockState> e : blocks.entrySet()) {
            long k = e.getKey();
            int bx = (int) (k >> 38), bz = (int) (k << 26 >> 38), by = (int) (k << 52 >> 52);
            if (bx == x && bz == z && by >= y) {
                BlockPos at = new BlockPos(bx, by, bz);
                if (e.getValue().getLightBlock(this, at) > 0) return false;
            }
        }
        return true;
    }

    /** Sky brightness at pos: 1 by day under open sky, else 0 (no block light). */
    public float getBrightness(BlockPos pos) { return m_46461_() && dimensionType.hasSkyLight() && m_45527_(pos) ? 1.0F : 0.0F; }

    // ---- time, difficulty, rules, dimension
    public long getDayTime() { return dayTime; }
    public void setDayTime(long time) { this.dayTime = time; }
    /** Day when the dimension has no fixed time and the time of day is 0..12999. */
    public boolean m_46461_() { return !dimensionType.hasFixedTime() && Math.floorMod(dayTime, 24000L) < 13000L; }

    @Override public Difficulty m_46791_() { return difficulty; }
    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }
    /**
     * The chunk's inhabited time is fixed at 0 and moon brightness at 1, where the game reads both
     * from the chunk and sky, so local difficulty here depends only on difficulty and day time.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(difficulty, dayTime, 0L, 1.0F); }

    public GameRules m_46469_() { return gameRules; }
    public DimensionType m_6042_() { return dimensionType; }
    @Nullable public MinecraftServer m_142572_() { return server; }
    public boolean m_5776_() { return f_46443_; }
    public Random m_5822_() { return random; }

    // ---- entities
    /** Adds the entity (no finalizeSpawn); players and entities start seeing each other; lightning is recorded. */
    public boolean m_7967_(Entity entity) {
        // No Forge entity-join event is posted, so no listener can cancel the spawn as it can in
        // Forge.
        if (entity == null || entities.contains(entity) || entity.m_146910_()) return false;
        entities.add(entity);
        if (entity instanceof LightningBolt) lightning.add(entity);
        if (!f_46443_) {
            for (Entity other : new ArrayList<>(entities)) {
                if (other == entity) continue;
                if (other instanceof ServerPlayer p) entity.m_6457_(p);
                if (entity instanceof ServerPlayer p) other.m_6457_(p);
            }
        }
        return true;
    }

    /** Takes the entity out of the level; players stop seeing it (and a removed player stops seeing the rest). */
    public boolean removeEntity(Entity entity) {
        if (!entities.remove(entity)) return false;
        if (!f_46443_) {
            for (Entity other : new ArrayList<>(entities)) {
                if (other instanceof ServerPlayer p) entity.m_6452_(p);
                if (entity instanceof ServerPlayer p) other.m_6452_(p);
            }
        }
        return true;
    }

    /** Drops entities whose removed flag is set (the server does this after each tick). */
    public void removeRemovedEntities() { for (Entity e : new ArrayList<>(entities)) if (e.m_146910_()) removeEntity(e); }

    public List<Entity> getAllEntities() { return new ArrayList<>(entities); }

    /** Non-spectator entities other than except whose box intersects box. */
    public List<Entity> m_45933_(@Nullable Entity except, AABB box) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) if (e != except && !e.m_146910_() && !e.m_5833_() && e.m_142469_().intersects(box)) out.add(e);
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.m_146910_() && !e.m_5833_() && e.m_142469_().intersects(box)) out.add(type.cast(e));
        return out;
    }

    /** Nearest non-spectator player closer than distance (negative: any distance). */
    @Nullable public Player m_45930_(Entity entity, double distance) { return getNearestPlayer(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), distance); }

    @Nullable public Player getNearestPlayer(double x, double y, double z, double distance) {
        Player best = null;
        double bestSq = Double.MAX_VALUE;
        for (Entity e : entities) {
            if (!(e instanceof Player p) || p.m_5833_() || p.m_146910_()) continue;
            double dx = p.m_20185_() - x, dy = p.m_20186_() - y, dz = p.m_20189_() - z, sq = dx * dx + dy * dy + dz * dz;
            if ((distance < 0 || sq < distance * distance) && sq < bestSq) { best = p; bestSq = sq; }
        }
        return best;
    }

    // ---- sounds, explosions
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
    }
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        recordSound(soundId(sound), source, volume, pitch, x, y, z, except == null ? "" : " except " + except.m_36316_().getName());
    }
    public void m_6269_(@Nullable Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        recordSound(soundId(sound), source, volume, pitch, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), except == null ? "" : " except " + except.m_36316_().getName());
    }
    /** Client-only in the game (a server plays nothing); recorded with the suffix " local". */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        recordSound(soundId(sound), source, volume, pitch, x, y, z, " local");
    }

    /** Records "<sound id> <source> <volume> <pitch> at <x> <y> <z><suffix>". */
    public void recordSound(String soundId, SoundSource source, float volume, float pitch, double x, double y, double z, String suffix) {
        sounds.add(soundId + " " + source.name().toLowerCase(Locale.ROOT) + " " + volume + " " + pitch + " at " + x + " " + y + " " + z + suffix);
    }

    public static String soundId(SoundEvent sound) { return String.valueOf(sound.m_11660_()); }

    public static String idOf(Entity entity) {
        ResourceLocation key = ForgeRegistries.ENTITIES.getKey(entity.getType());
        return key == null ? entity.getClass().getSimpleName() : key.toString();
    }

    public Explosion m_46518_(@Nullable Entity source, double x, double y, double z, float power, boolean fire, Explosion.BlockInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, power, fire, interaction);
        explosions.add(explosion);
        // Only entities are damaged: Forge's explosion-start event, which can cancel it, is not
        // posted, and no blocks are broken or fire placed as in the game.
        if (!f_46443_) explosion.explode();
        return explosion;
    }
}
