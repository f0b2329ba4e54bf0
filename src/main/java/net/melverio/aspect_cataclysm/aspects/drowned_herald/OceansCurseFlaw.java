package net.melverio.aspect_cataclysm.aspects.drowned_herald;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Water-aspect flaw - what the drowned court claimed for itself. Blast
 * vulnerability grows with time spent out of water; sound is always louder.
 */
public class OceansCurseFlaw extends FlawDefinition {

    private static final float BASE_BLAST_VULNERABILITY = 0.5f;
    private static final float SOUND_VULNERABILITY = 2.0f;
    /** Each full 100 ticks dry adds this much more blast vulnerability, capped. */
    private static final int TICKS_PER_STEP = 100;
    private static final float BLAST_VULNERABILITY_PER_STEP = 0.15f;
    private static final float MAX_BONUS_BLAST_VULNERABILITY = 0.5f;
    private static final String DRY_TICKS_TAG = "aspect_cataclysm:oceans_curse_dry_ticks";

    public OceansCurseFlaw() {
        super("oceans_curse", "[Ocean's Curse]");
    }

    @Override
    public String getDescription() {
        return "What the drowned court claimed never truly lets go - blasts and sound bite deeper, worse the longer you stay away from the water.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        CompoundTag data = player.getPersistentData();
        // Any tick where m_20070_() is true resets the counter to 0. Otherwise it grows by one per
        // tick.
        int dryTicks = player.m_20070_() ? 0 : data.m_128451_(DRY_TICKS_TAG) + 1;
        data.m_128405_(DRY_TICKS_TAG, dryTicks);

        // Integer division counts only whole steps. At 250 dry ticks there are 2 steps, giving
        // 0.30. At 400 ticks there are 4 steps, giving 0.60, which is capped to 0.5. Total blast
        // vulnerability therefore ranges from 0.5 to 1.0.
        float bonusBlastVulnerability = Math.min(
                (dryTicks / TICKS_PER_STEP) * BLAST_VULNERABILITY_PER_STEP,
                MAX_BONUS_BLAST_VULNERABILITY
        );
        float blastVulnerability = BASE_BLAST_VULNERABILITY + bonusBlastVulnerability;
        BonusHelper.addVulnerability(player, "blast_vulnerability", blastVulnerability);

        // Sound is always amplified for this aspect
        BonusHelper.addVulnerability(player, "sound_vulnerability", SOUND_VULNERABILITY);
    }
}
