// Stand-in for Minecraft (net.minecraft.server.level): a server-side level; particles sent are recorded.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public record Particles(ParticleOptions type, double x, double y, double z, int count) {}

    private final List<Particles> particles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    /**
     * Returns count; Minecraft returns how many players the particles were sent to.
     */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particles(type, x, y, z, count));
        return count;
    }

    public List<Particles> particles() { return particles; }
}
