/*
 * Passes a wither resistance to BonusHelper on each tick call: 0.85 when the ratio of m_21223_()
 * to m_21233_() is below 0.3 and 0.5 otherwise. Nothing is stored between ticks.
 */
package net.melverio.aspect_cataclysm.aspects.netherite_monstrosity;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * Passive wither resistance, up to 85% below 30% health.
 */
public class MonstrousResilienceInnate extends InnateAbilityDefinition {

    public MonstrousResilienceInnate() {
        super("monstrous_resilience", "[Monstrous Resilience]");
    }

    @Override
    public String getDescription() {
        return "Netherite-hard flesh shrugs off the withering rot that eats away at anyone else - hardest of all when your back is against the wall.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        // The comparison is strict: a ratio of 0.2 gives 0.85, while exactly 0.3 falls back to
        // 0.5.
        boolean lowHealth = player.m_21223_() / player.m_21233_() < 0.3f;
        float resistance = lowHealth ? 0.85f : 0.5f;
        BonusHelper.addResistance(player, "wither_resistance", resistance);
    }
}
