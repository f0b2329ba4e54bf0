/*
 * Grants 0.5 mind resistance once the player has gone at least 100 ticks without a fresh hit, and
 * 0 otherwise. Each tick it stores the game time of a new hit in persistent data, then compares
 * the current time with that stored value.
 */
package net.melverio.aspect_cataclysm.aspects.ancient_remnant;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public class AncientCalmInnate extends InnateAbilityDefinition {

    /**
     * Ticks that must pass after the last recorded hit before the bonus returns.
     */
    private static final int UNDISTURBED_TICKS = 100;
    private static final String LAST_HIT_TAG = "aspect_cataclysm:ancient_calm_last_hit";

    public AncientCalmInnate() {
        super("ancient_calm", "[Ancient Calm]");
    }

    @Override
    public String getDescription() {
        return "Something that's slept under a pyramid for centuries doesn't startle easily anymore - calm requires being left undisturbed.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        CompoundTag data = player.getPersistentData();
        long gameTime = player.m_9236_().m_46467_();

        // hurt time equals hurt duration only on the tick the damage landed
        boolean justHit = player.f_20916_ == player.f_20917_ && player.f_20916_ > 0;
        if (justHit) {
            data.m_128356_(LAST_HIT_TAG, gameTime);
        }

        long lastHit = data.m_128454_(LAST_HIT_TAG);
        // Example: a hit recorded at 2000 gives a difference of 99 at tick 2099, which is still
        // disturbed. At tick 2100 the difference reaches 100 and the resistance applies.
        boolean undisturbed = gameTime - lastHit >= UNDISTURBED_TICKS;

        // The call runs every tick, passing 0 while disturbed rather than being skipped.
        BonusHelper.addResistance(player, "mind_resistance", undisturbed ? 0.5f : 0.0f);
    }
}
