/*
 * Grants a flat 0.5 corruption_resistance through BonusHelper every tick. On each attack it rolls
 * a 15% chance to strip one randomly chosen harmful effect from the attacker. The two methods
 * share no state, and both return early when m_9236_().f_46443_ is set.
 */
package net.melverio.aspect_cataclysm.aspects.drowned_herald;

import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Water-aspect innate ability - oceanic inheritance. Corruption resistance and a
 * small on-attack chance to shed one negative effect.
 */
public class LeviathansBlessingInnate extends InnateAbilityDefinition {

    private static final float TRIBUTE_CHANCE = 0.15f;
    /**
     * onAttack draws both the chance roll and the effect pick from this one Random, reused on
     * every call to this instance.
     */
    private final Random random = new Random();

    public LeviathansBlessingInnate() {
        super("leviathans_blessing", "[Leviathan's Blessing]");
    }

    @Override
    public String getDescription() {
        return "Something older than the ocean floor answered your tribute - corruption slides off you like water, and landing a blow can call it to answer for you.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;
        BonusHelper.addResistance(player, "corruption_resistance", 0.5f);
    }

    @Override
    public void onAttack(Player attacker, LivingEntity target) {
        if (attacker.m_9236_().f_46443_) return;
        // nextFloat() lies in [0,1), so a roll of 0.15 or more returns and about 15 attacks in 100
        // go on. The roll is spent even when no harmful effect is active.
        if (random.nextFloat() >= TRIBUTE_CHANCE) return;

        List<MobEffectInstance> negativeEffects = attacker.m_21220_().stream()
                .filter(effect -> effect.m_19544_().m_19483_() == MobEffectCategory.HARMFUL)
                .collect(Collectors.toList());
        if (negativeEffects.isEmpty()) return;

        // nextInt(size) gives each harmful effect equal odds, for example one in three each when
        // three are active.
        MobEffectInstance toRemove = negativeEffects.get(random.nextInt(negativeEffects.size()));
        attacker.m_21195_(toRemove.m_19544_());
    }
}
