// Stand-in for Minecraft (net.minecraft.core.particles): what a particle is sent as.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
