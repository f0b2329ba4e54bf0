// Stand-in for the host mod (net.melverio.shadow_slave): one usable mode of a skill node.
package net.melverio.shadow_slave.skills;

public final class SkillMode {
    private final String modeId;
    private final String nodeId;
    private final SkillBehavior behavior;
    private final float cost;
    private final int cooldown;
    private final float masteryGain;

    private SkillMode(Builder b) {
        this.modeId = b.modeId;
        this.nodeId = b.nodeId;
        this.behavior = b.behavior;
        this.cost = b.cost;
        this.cooldown = b.cooldown;
        this.masteryGain = b.masteryGain;
    }

    public static Builder builder(String modeId, String nodeId, SkillBehavior behavior) {
        return new Builder(modeId, nodeId, behavior);
    }

    public String getModeId() { return modeId; }
    public String getNodeId() { return nodeId; }
    public SkillBehavior getBehavior() { return behavior; }
    public float getCost() { return cost; }
    public int getCooldown() { return cooldown; }
    public float getMasteryGain() { return masteryGain; }

    public static final class Builder {
        private final String modeId;
        private final String nodeId;
        private final SkillBehavior behavior;
        private float cost;
        private int cooldown;
        private float masteryGain;

        private Builder(String modeId, String nodeId, SkillBehavior behavior) {
            this.modeId = modeId;
            this.nodeId = nodeId;
            this.behavior = behavior;
        }

        public Builder cost(float cost) { this.cost = cost; return this; }
        public Builder cooldown(int ticks) { this.cooldown = ticks; return this; }
        public Builder masteryGain(float gain) { this.masteryGain = gain; return this; }
        public SkillMode build() { return new SkillMode(this); }
    }
}
