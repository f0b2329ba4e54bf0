package net.melverio.aspect_cataclysm.aspects.ignis;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * 50% passive fire resistance. Every landed hit grants the attacker a short
 * mob effect, like a flame flaring up out of the cinder that never goes out.
 */
public class CinderHeartInnate extends InnateAbilityDefinition {

    /**
     * Effect duration in ticks, granted anew on each landed hit.
     */
    private static final int FLARE_TICKS = 40;

    public CinderHeartInnate() {
        super("cinder_heart", "[Cinder Heart]");
    }

    @Override
    public String getDescription() {
        return "A coal of the hardest fire in the world burns in your chest and never truly goes out - it flares hotter whenever you land a strike.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        // Flat 0.5 that depends on no player state.
        BonusHelper.addResistance(player, "fire_resistance", 0.5f);
    }

    @Override
    public void onAttack(Player attacker, LivingEntity target) {
        // Same f_46443_ guard as tick, so the effect is only added while the flag is clear.
        if (attacker.m_9236_().f_46443_) return;

        // Amplifier 0 is the lowest level; the target plays no part.
        attacker.m_7292_(new MobEffectInstance(MobEffects.f_19607_, FLARE_TICKS, 0));
    }
}
