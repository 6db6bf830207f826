// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import org.slf4j.Logger;

/** Flat layers from the bottom up, with the blocks set since kept over them. */
public abstract class Level implements LevelReader {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final int HEIGHT = 384;
    /** Replaceable, so a test can fix each roll. */
    public RandomSource f_46441_ = RandomSource.create();
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final int minY;
    private final BlockState[] layers;
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private long gameTime;
    private long dayTime;

    public record Sound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {}

    protected Level(ResourceKey<Level> dimension, int minY, BlockState[] layers) {
        this.f_46443_ = false;
        this.dimension = dimension;
        this.minY = minY;
        this.layers = layers;
        this.blocks = new HashMap<>();
    }

    /** A client's view of a server level: the same blocks. */
    protected Level(Level shown) {
        this.f_46443_ = true;
        this.dimension = shown.dimension;
        this.minY = shown.minY;
        this.layers = shown.layers;
        this.blocks = shown.blocks;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }
    public int m_141937_() { return minY; }

    private boolean outside(BlockPos pos) { return pos.m_123342_() < minY || pos.m_123342_() >= minY + HEIGHT; }
    public boolean m_46749_(BlockPos pos) { return !outside(pos); }
    public boolean m_46805_(BlockPos pos) { return !outside(pos); }

    /**
     * Below or above the layers this returns plain air, where Minecraft returns void air outside
     * the build height.
     */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState set = blocks.get(pos);
        if (set != null) return set;
        int i = pos.m_123342_() - minY;
        return i >= 0 && i < layers.length ? layers[i] : Blocks.f_50016_.m_49966_();
    }

    /**
     * Flags are ignored here: no neighbor updates, block callbacks or client sync happen.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (outside(pos) || m_8055_(pos).equals(state)) return false;
        BlockEntity old = blockEntities.remove(pos);
        // A replaced chest's contents are only logged here, not dropped as items as in Minecraft.
        if (old != null && !old.m_187482_().m_128456_()) LOGGER.info("The contents of the chest at {} spill out", pos);
        if (state.m_60734_() == Blocks.CHEST) blockEntities.put(pos.m_7949_(), new BlockEntity());
        blocks.put(pos.m_7949_(), state);
        return true;
    }

    /** A chest's block entity; other blocks have none. */
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** The first y above the highest non-air block of the column. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = minY + HEIGHT - 1; y >= minY; y--) {
            if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return y + 1;
        }
        return minY;
    }

    /**
     * The excluded player is ignored; the sound is only recorded and logged, never sent to any
     * player.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, source, x, y, z, volume, pitch));
        LOGGER.info("Sound {} ({}) at {} {} {}, volume {}", sound, source, x, y, z, volume);
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public abstract List<? extends Player> m_6907_();

    public Player m_45930_(Entity from, double distance) {
        Player nearest = null;
        for (Player p : m_6907_()) {
            double d = p.m_20270_(from);
            if ((distance < 0 || d < distance) && (nearest == null || d < nearest.m_20270_(from))) nearest = p;
        }
        return nearest;
    }

    /**
     * Only an entity's position must lie in the box here, whereas Minecraft tests whether the
     * entity's bounding box intersects it.
     */
    public <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) if (clazz.isInstance(e) && !e.m_213877_() && box.contains(e.m_20182_())) found.add(clazz.cast(e));
        for (Player p : m_6907_()) if (clazz.isInstance(p) && box.contains(p.m_20182_())) found.add(clazz.cast(p));
        return found;
    }

    public List<Entity> getEntities() { return entities; }

    /** Posts EntityJoinLevelEvent; the entity is added unless it was canceled. */
    public boolean addEntity(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    /** Time moves on, each entity ticks, removed ones are dropped. */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : List.copyOf(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }
}
