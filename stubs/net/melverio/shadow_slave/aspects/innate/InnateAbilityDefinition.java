// Stand-in for the host mod (net.melverio.shadow_slave): base of an element's innate ability.
package net.melverio.shadow_slave.aspects.innate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public abstract class InnateAbilityDefinition {
    private final String id;
    private final String displayName;

    protected InnateAbilityDefinition(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }

    public abstract String getDescription();

    /** Called by the host once per server tick for a player with this innate ability. */
    public abstract void tick(Player player);

    /** Called by the host when the player lands a hit. */
    public void onAttack(Player attacker, LivingEntity target) {}
}
