/*
 * An on-attack enchantment for weapon memories. Each hit on a target in a ServerLevel adds 2
 * damage from CMDamageTypes' laser source and spawns a small particle puff at the target. activate
 * is empty and canActivate always returns true, so the effect runs only through onAttack.
 */
package net.melverio.aspect_cataclysm.enchantments.on_attack;

import com.github.L_Ender.cataclysm.util.CMDamageTypes;

import java.util.EnumSet;
import java.util.Set;

import net.melverio.shadow_slave.enchantments.AbstractEnchantment;
import net.melverio.shadow_slave.helpers.MemoryHelper;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class VoidLaserEnchantment extends AbstractEnchantment {

    private static final String NAME = "[Void Laser Edge]";
    private static final String ID = "void_laser_edge";
    private static final EnchantmentType TYPE = EnchantmentType.ON_ATTACK;

    private static final float LASER_DAMAGE = 2.0F;

    @Override public String getID() { return ID; }
    @Override public String getName() { return NAME; }

    @Override
    public String getDescription() {
        return "A shard of the Altar of Void is bound into the edge - "
                + "every strike also burns the target with a thin lance of "
                + "the same light the Ender Guardian fires.";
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
        // The level check uses the target rather than the user. On a client-side level the method
        // does nothing, so the damage and particles happen only on the server.
        if (!(target.m_9236_() instanceof ServerLevel level)) return;
        // The user is passed as both arguments, so the same entity fills both roles the helper
        // takes.
        DamageSource source = CMDamageTypes.causeLaserDamage(user, user);
        // This is a separate m_6469_ call with its own source, so the 2 damage lands in addition
        // to the triggering strike.
        target.m_6469_(source, LASER_DAMAGE);
        // Six particles are placed at the target's x and z, at the height m_20227_ returns for
        // 1.0.
        level.m_8767_(ParticleTypes.f_123810_,
                target.m_20185_(), target.m_20227_(1.0D), target.m_20189_(),
                6, 0.2D, 0.3D, 0.2D, 0.01D);
    }
}
