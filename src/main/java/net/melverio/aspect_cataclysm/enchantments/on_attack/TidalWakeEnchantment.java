/*
 * An on-attack enchantment for weapon memories. All of its work is in onAttack, since activate is
 * empty and canActivate always returns true. Each hit can add two independent effects: a further
 * 1.5 damage when the user's m_20069_ holds, and an effect instance with duration 100 and
 * amplifier 2 when the target's type is one of three Cataclysm bosses. The two checks are not
 * exclusive, so a boss hit while the first condition holds gets both.
 */
package net.melverio.aspect_cataclysm.enchantments.on_attack;

import com.github.L_Ender.cataclysm.init.ModEntities;

import java.util.EnumSet;
import java.util.Set;

import net.melverio.shadow_slave.enchantments.AbstractEnchantment;
import net.melverio.shadow_slave.helpers.MemoryHelper;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class TidalWakeEnchantment extends AbstractEnchantment {

    private static final String NAME = "[Tidal Wake]";
    private static final String ID = "tidal_wake";
    private static final EnchantmentType TYPE = EnchantmentType.ON_ATTACK;

    private static final float IN_WATER_BONUS_DAMAGE = 1.5F;

    @Override public String getID() { return ID; }
    @Override public String getName() { return NAME; }

    @Override
    public String getDescription() {
        return "Forged to hunt what lives in the Sunken City - bites harder in water, "
                + "and drags the Leviathan, Scylla or Coralssus down like the tide itself.";
    }

    @Override public EnchantmentType getType() { return TYPE; }

    @Override
    public Set<MemoryHelper.MemoryType> getApplicableMemoryTypes() {
        return EnumSet.of(MemoryHelper.MemoryType.WEAPON);
    }

    @Override
    public boolean canActivate(LivingEntity user, ItemStack item) { return true; }

    @Override
    public void activate(LivingEntity user, ItemStack item) {
    }

    @Override
    public void onAttack(LivingEntity user, LivingEntity target, ItemStack item) {
        if (user.m_20069_()) {
            // This m_6469_ call is separate from the strike that led to onAttack, so the 1.5
            // stacks on top of that hit rather than replacing it. Its source is built from the
            // target's damage sources with the user passed in.
            target.m_6469_(target.m_269291_().m_269333_(user), IN_WATER_BONUS_DAMAGE);
        }
        // m_6095_ yields the target's EntityType, which isOceanBoss compares against the
        // registered types.
        if (isOceanBoss(target.m_6095_())) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 2));
        }
    }

    /**
     * Compares by reference against each registry object's get() value, so only those exact three
     * types match and every other type returns false.
     */
    private static boolean isOceanBoss(EntityType<?> type) {
        return type == ModEntities.THE_LEVIATHAN.get()
                || type == ModEntities.SCYLLA.get()
                || type == ModEntities.CORALSSUS.get();
    }
}
