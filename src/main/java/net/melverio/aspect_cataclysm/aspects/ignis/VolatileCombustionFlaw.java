/*
 * Each tick call applies a fixed blast vulnerability through BonusHelper. On ticks that count as a
 * hit (f_20916_ equal to f_20917_ and positive), it may pass SELF_IGNITE_SECONDS to
 * player.m_20254_. The roll uses a Random owned by this instance, so separate instances draw from
 * separate sequences.
 */
package net.melverio.aspect_cataclysm.aspects.ignis;

import java.util.Random;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * Body unstable, extra vulnerable to blast.
 * Chance to self-ignite on hit.
 */
public class VolatileCombustionFlaw extends FlawDefinition {

    private static final float BLAST_VULNERABILITY   = 1.0f;
    private static final float SELF_IGNITE_CHANCE    = 0.25f;
    private static final int   SELF_IGNITE_SECONDS   = 2;

    /**
     * Only this object uses the Random, and only on hit ticks.
     */
    private final Random random = new Random();

    public VolatileCombustionFlaw() {
        super("volatile_combustion", "[Volatile Combustion]");
    }

    @Override
    public String getDescription() {
        return "Your body runs hot and brittle as cracked magma - concussive force finds the fault lines easily, and taking a hit can set you off entirely.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        // Passive weakness — always active
        BonusHelper.addVulnerability(player, "blast_vulnerability", BLAST_VULNERABILITY);

        // On-hit self-ignite — fires on damage taken, not a state check
        boolean justHit = player.f_20916_ == player.f_20917_ && player.f_20916_ > 0;
        // The && short-circuits, so a number is drawn only on hit ticks. nextFloat returns values
        // in [0, 1), so values below 0.25 succeed on about one hit in four.
        if (justHit && random.nextFloat() < SELF_IGNITE_CHANCE) {
            player.m_20254_(SELF_IGNITE_SECONDS);
        }
    }
}
