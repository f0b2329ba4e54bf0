/*
 * Inside tick, a hit (f_20916_ equal to f_20917_ and above zero) stores an expiry 60 game ticks
 * ahead under EXPIRY_TAG. mind_resistance is 0.85 until the current game time passes that expiry
 * and 0.5 afterwards. A fresh hit restarts the window from now instead of extending it.
 */
package net.melverio.aspect_cataclysm.aspects.ender_guardian;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Void-aspect innate ability - staring into the Altar's own nullity left the
 * player's mind hardened. Mind resistance, raised briefly whenever the player
 * takes a hit.
 */
public class NullComposureInnate extends InnateAbilityDefinition {

    private static final int BOOST_DURATION_TICKS = 60;
    private static final String EXPIRY_TAG = "aspect_cataclysm:null_composure_expiry";

    public NullComposureInnate() {
        super("null_composure", "[Null Composure]");
    }

    @Override
    public String getDescription() {
        return "Staring into the Altar of Void left your mind somewhere calmer than fear can reach - a mind that doesn't rattle when hit.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        CompoundTag data = player.getPersistentData();
        long gameTime = player.m_9236_().m_46467_();
        boolean justHit = player.f_20916_ == player.f_20917_ && player.f_20916_ > 0;
        if (justHit) {
            // This write happens before the comparison below, so the tick that registers a hit
            // already reads as boosted. A hit at 2000 keeps the boost through 2060.
            data.m_128356_(EXPIRY_TAG, gameTime + BOOST_DURATION_TICKS);
        }

        boolean boosted = gameTime <= data.m_128454_(EXPIRY_TAG);
        float mindResistance = boosted ? 0.85f : 0.5f;
        BonusHelper.addResistance(player, "mind_resistance", mindResistance);
    }
}
