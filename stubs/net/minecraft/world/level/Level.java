// Stand-in for Minecraft (net.minecraft.world.level): entities, block states, time, random and scoreboard of a level; sounds are recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;

public class Level implements BlockGetter {
    public record Sound(SoundEvent sound, double x, double y, double z) {}

    public final boolean f_46443_;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Scoreboard scoreboard = new Scoreboard();
    private final DamageSources damageSources = new DamageSources();
    private final List<Sound> sounds = new ArrayList<>();
    private RandomSource random = RandomSource.create(0);
    private long gameTime;
    private long dayTime;

    public Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    public long m_46467_() { return gameTime; }

    /** One tick of time: game time and day time advance. */
    public void advanceTime() {
        gameTime++;
        dayTime++;
    }

    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    /** Day for the first half of each 24000-tick day. */
    public boolean m_46461_() { return dayTime % 24000 < 12000; }

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).isAir(); }

    /** No solid block overlaps the box (touching is no overlap); entities are not looked at. */
    public boolean m_45756_(Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) {
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) {
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
                    if (m_8055_(new BlockPos(x, y, z)).m_280296_()) return false;
                }
            }
        }
        return true;
    }

    /** The sky is seen when no solid block stands anywhere above the position. */
    public boolean m_45527_(BlockPos pos) {
        return blocks.entrySet().stream().noneMatch(e -> e.getValue().m_280296_() && e.getKey().getX() == pos.getX()
                && e.getKey().getZ() == pos.getZ() && e.getKey().m_123342_() > pos.m_123342_());
    }

    /** A client level takes no fresh entities (they come from the server): false, nothing added. */
    public boolean m_7967_(Entity entity) {
        if (f_46443_) return false;
        entity.setLevel(this);
        return entities.add(entity);
    }

    public List<Entity> entities() { return entities; }

    /** Each entity still in the level runs its own tick. */
    public void tickEntities() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.m_20191_().intersects(box)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public RandomSource m_213780_() { return random; }

    public void setRandom(RandomSource random) { this.random = random; }

    public DamageSources m_269111_() { return damageSources; }

    public Scoreboard m_6188_() { return scoreboard; }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, pos.getX() + 0.5, pos.m_123342_() + 0.5, pos.getZ() + 0.5));
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, x, y, z));
    }

    public List<Sound> sounds() { return sounds; }

    /** Client-side particles are only drawn, so nothing is kept. */
    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
    }
}
