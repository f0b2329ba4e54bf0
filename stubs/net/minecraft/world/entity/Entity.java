// Stand-in for Minecraft (net.minecraft.world.entity): an entity's plain state (position, motion, flags, data); no physics.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Holds plain state only: nothing moves or collides, and fire takes no health here, while
 * Minecraft's Entity also simulates these.
 */
public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private final int id = NEXT_ID.incrementAndGet();
    /**
     * The UUID follows from the counter id, so every run repeats it, where Minecraft gives each
     * entity a random UUID.
     */
    private final UUID uuid = UUID.nameUUIDFromBytes(("entity-" + id).getBytes());
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    protected float width = 0.6f;
    protected float height = 1.8f;
    private int remainingFireTicks;
    private int ticksFrozen;
    private boolean inWater, underWater, inRain, onGround, sprinting, shiftKeyDown, removed;
    private final CompoundTag persistentData = new CompoundTag();
    private final Map<Capability<?>, Object> capabilities = new HashMap<>();

    public float f_19789_;
    public boolean f_19794_;
    public int f_19797_;
    public boolean f_19864_;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public EntityType<?> m_6095_() { return type; }

    public int m_19879_() { return id; }

    public UUID m_20148_() { return uuid; }

    public String m_20149_() { return uuid.toString(); }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    public float m_20206_() { return height; }

    public double m_20227_(double scale) { return y + height * scale; }

    public double m_20188_() { return y + height * 0.85; }

    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** The unit vector the entity looks along: yaw 0 faces +Z, pitch 90 faces down. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { deltaMovement = motion; }

    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public AABB m_20191_() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        setRot(yRot, xRot);
    }

    public void m_20359_(Entity other) { m_7678_(other.x, other.y, other.z, other.yRot, other.xRot); }

    public boolean m_6084_() { return !removed; }

    public boolean isRemoved() { return removed; }

    public void discard() { removed = true; }

    /** Plain entities take no damage. */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public boolean m_6060_() { return remainingFireTicks > 0; }

    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }

    public int getRemainingFireTicks() { return remainingFireTicks; }

    public void m_146917_(int ticks) { ticksFrozen = ticks; }

    public int getTicksFrozen() { return ticksFrozen; }

    public boolean m_20069_() { return inWater; }

    public boolean m_20070_() { return inWater || inRain; }

    public boolean m_5842_() { return underWater; }

    public boolean m_20096_() { return onGround; }

    public boolean m_20142_() { return sprinting; }

    public boolean m_6144_() { return shiftKeyDown; }

    public void setInWater(boolean inWater) { this.inWater = inWater; }

    public void setUnderWater(boolean underWater) { this.underWater = underWater; }

    public void setInRain(boolean inRain) { this.inRain = inRain; }

    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    /** Allied when both stand on the same team of the level's scoreboard. */
    public boolean m_7307_(Entity other) {
        PlayerTeam team = level.m_6188_().getPlayersTeam(m_20149_());
        return team != null && team == level.m_6188_().getPlayersTeam(other.m_20149_());
    }

    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }

    public DamageSources m_269291_() { return level.m_269111_(); }

    public CompoundTag getPersistentData() { return persistentData; }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        T value = (T) capabilities.get(capability);
        return value == null ? LazyOptional.empty() : LazyOptional.of(value);
    }

    public <T> void attachCapability(Capability<T> capability, T value) { capabilities.put(capability, value); }

    /** One tick of the entity's own: the tick count rises and fire burns down. */
    public void tick() {
        f_19797_++;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "#" + id; }
}
