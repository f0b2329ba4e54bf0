// Stand-in for the host mod (net.melverio.shadow_slave): base of an element's flaw.
package net.melverio.shadow_slave.aspects.flaw;

import net.minecraft.world.entity.player.Player;

public abstract class FlawDefinition {
    private final String id;
    private final String displayName;

    protected FlawDefinition(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }

    public abstract String getDescription();

    /** Called by the host once per server tick for a player with this flaw. */
    public abstract void tick(Player player);

    /** Called by the host when the player activates an ability. */
    public void onAbilityActivated(Player player) {}
}
