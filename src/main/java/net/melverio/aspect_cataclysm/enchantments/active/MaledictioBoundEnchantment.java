/*
 * An active enchantment for weapon and charm memories. activate hits each living entity, other
 * than the user, that m_6443_ returns for the box built from the user's box and RADIUS, dealing a
 * fixed 6 damage from CMDamageTypes' Maledictio source. It then spawns particles at the user and
 * sends a ServerPlayer user a purple message. It declares a soul essence cost of 40 and a cooldown
 * of 200 ticks, and canActivate always returns true, so any gating lies with the caller.
 */
package net.melverio.aspect_cataclysm.enchantments.active;

import com.github.L_Ender.cataclysm.util.CMDamageTypes;

import java.util.EnumSet;
import java.util.Set;

import net.melverio.shadow_slave.enchantments.AbstractEnchantment;
import net.melverio.shadow_slave.helpers.MemoryHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

public class MaledictioBoundEnchantment extends AbstractEnchantment {

    private static final String NAME = "[Maledictio Bound]";
    private static final String ID = "maledictio_bound";
    private static final EnchantmentType TYPE = EnchantmentType.ACTIVE;

    private static final double RADIUS = 4.0D;
    private static final float DAMAGE = 6.0F;

    @Override public String getID() { return ID; }
    @Override public String getName() { return NAME; }

    @Override
    public String getDescription() {
        return "Echoes Maledictus's own curse - unleashes a burst of Maledictio damage on everything nearby.";
    }

    @Override public EnchantmentType getType() { return TYPE; }

    @Override
    public Set<MemoryHelper.MemoryType> getApplicableMemoryTypes() {
        return EnumSet.of(MemoryHelper.MemoryType.WEAPON, MemoryHelper.MemoryType.CHARM);
    }

    @Override public float getSoulEssenceCost() { return 40.0F; }
    @Override public int getCooldownTicks() { return 200; }

    @Override
    public boolean canActivate(LivingEntity user, ItemStack item) { return true; }

    @Override
    public void activate(LivingEntity user, ItemStack item) {
        // Returns at once unless the level is a ServerLevel, so the damage, the particles and the
        // message happen only on the server.
        if (!(user.m_9236_() instanceof ServerLevel level)) return;

        // One source is built from the user and shared by every hit in the loop below.
        DamageSource source = CMDamageTypes.causeMaledictioDamage(user);
        AABB area = user.m_20191_().m_82400_(RADIUS);

        // The filter excludes the user, so the burst never damages its caster. It also requires
        // m_6084_ to hold for each candidate target.
        for (LivingEntity target : level.m_6443_(LivingEntity.class, area,
                e -> e != user && e.m_6084_())) {
            target.m_6469_(source, DAMAGE);
        }

        level.m_8767_(ParticleTypes.f_123746_,
                user.m_20185_(), user.m_20186_() + 1.0D, user.m_20189_(),
                40, 2.0D, 0.5D, 2.0D, 0.02D);

        // Only ServerPlayer users get the text. Any other living user still deals the damage but
        // receives no message.
        if (user instanceof ServerPlayer sp) {
            sp.m_5661_(Component.m_237113_("The curse answers your call.")
                    .m_130940_(ChatFormatting.DARK_PURPLE), true);
        }
    }
}
