/*
 * Gives 0.5 soul resistance, raised to 0.75 while soul essence is below a fifth of its maximum.
 * The values come from the soul-core capability. A player without that capability, or with a
 * maximum of 0, gets the base 0.5.
 */
package net.melverio.aspect_cataclysm.aspects.ancient_remnant;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.capabilities.components.SoulCoreComponent;
import net.melverio.shadow_slave.capabilities.providers.SoulCoreComponentProvider;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

public class RemnantsEnduranceInnate extends InnateAbilityDefinition {

    private static final double LOW_ESSENCE_THRESHOLD = 0.2;

    public RemnantsEnduranceInnate() {
        super("remnants_endurance", "[Remnant's Endurance]");
    }

    @Override
    public String getDescription() {
        return "Whatever the Ancient Remnant is, it doesn\'t die easy - your own soul holds tighter still the closer it gets to running dry.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        SoulCoreComponent soul = player.getCapability(SoulCoreComponentProvider.SOUL_CORE).orElse(null);
        // The maximum > 0 check short-circuits before the division, so a zero maximum is never
        // divided by. The comparison is strict, so a ratio of exactly 0.2 keeps the base value.
        boolean lowEssence = soul != null
                && soul.getMaxSoulEssence() > 0
                && (soul.getSoulEssence() / soul.getMaxSoulEssence()) < LOW_ESSENCE_THRESHOLD;

        float resistance = lowEssence ? 0.75f : 0.5f;
        BonusHelper.addResistance(player, "soul_resistance", resistance);
    }
}
