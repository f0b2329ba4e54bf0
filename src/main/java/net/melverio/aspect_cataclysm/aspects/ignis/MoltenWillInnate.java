/*
 * Passes a corruption resistance to BonusHelper on each tick call: 0.85 when the ratio of
 * m_21223_() to m_21233_() is below 0.3 and 0.5 otherwise. Nothing is stored between ticks.
 */
package net.melverio.aspect_cataclysm.aspects.ignis;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * Passive corruption resistance, scaling from 50% to 85% below 30% health.
 */
public class MoltenWillInnate extends InnateAbilityDefinition {

    public MoltenWillInnate() {
        super("molten_will", "[Molten Will]");
    }

    @Override
    public String getDescription() {
        return "The hardest fight in the world left something behind that shrugs off boss magic like it's nothing - hardest of all when your back is against the wall.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        // The comparison is strict: a ratio of 0.25 gives 0.85, while exactly 0.3 gives 0.5.
        boolean lowHealth = player.m_21223_() / player.m_21233_() < 0.3f;
        float resistance = lowHealth ? 0.85f : 0.5f;
        BonusHelper.addResistance(player, "corruption_resistance", resistance);
    }
}
