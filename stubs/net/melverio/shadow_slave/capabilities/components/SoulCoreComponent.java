// Stand-in for the host mod (net.melverio.shadow_slave): a player's soul essence and its maximum.
package net.melverio.shadow_slave.capabilities.components;

public class SoulCoreComponent {
    private double soulEssence;
    private double maxSoulEssence;

    public double getSoulEssence() { return soulEssence; }
    public void setSoulEssence(double soulEssence) { this.soulEssence = soulEssence; }

    public double getMaxSoulEssence() { return maxSoulEssence; }
    public void setMaxSoulEssence(double maxSoulEssence) { this.maxSoulEssence = maxSoulEssence; }

    /** Lowers the essence by the amount, not below 0. */
    public void drainSoulEssence(double amount) {
        soulEssence = Math.max(0.0, soulEssence - amount);
    }
}
