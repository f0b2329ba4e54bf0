// Stand-in for Minecraft (net.minecraft.world.effect): an effect with its remaining duration and amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffect m_19544_() { return effect; }

    public int m_19557_() { return duration; }

    public int m_19564_() { return amplifier; }

    /** One tick counted down; false once the duration runs out. */
    public boolean tickDown() { return --duration > 0; }

    @Override
    public String toString() { return effect + (amplifier > 0 ? " " + (amplifier + 1) : "") + " (" + duration + "t)"; }
}
