// Stand-in for the host mod (net.melverio.shadow_slave): a node of the skill tree with its modes.
package net.melverio.shadow_slave.skills;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class SkillNode {
    private final String id;
    private final SkillNodeType type;
    private final ResourceLocation icon;
    private final int x;
    private final int y;
    private final List<SkillMode> modes;

    private SkillNode(Builder b) {
        this.id = b.id;
        this.type = b.type;
        this.icon = b.icon;
        this.x = b.x;
        this.y = b.y;
        this.modes = List.copyOf(b.modes);
    }

    public static Builder builder(String id, SkillNodeType type) {
        return new Builder(id, type);
    }

    public String getId() { return id; }
    public SkillNodeType getType() { return type; }
    public ResourceLocation getIcon() { return icon; }
    public int getX() { return x; }
    public int getY() { return y; }
    public List<SkillMode> getModes() { return modes; }

    /** The mode with that mode id, or null. */
    public SkillMode getMode(String modeId) {
        for (SkillMode mode : modes) {
            if (mode.getModeId().equals(modeId)) return mode;
        }
        return null;
    }

    public static final class Builder {
        private final String id;
        private final SkillNodeType type;
        private ResourceLocation icon;
        private int x;
        private int y;
        private final List<SkillMode> modes = new ArrayList<>();

        private Builder(String id, SkillNodeType type) {
            this.id = id;
            this.type = type;
        }

        public Builder icon(ResourceLocation icon) { this.icon = icon; return this; }
        public Builder layout(int x, int y) { this.x = x; this.y = y; return this; }
        public Builder mode(SkillMode mode) { modes.add(mode); return this; }
        public SkillNode build() { return new SkillNode(this); }
    }
}
