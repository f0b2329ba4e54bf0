/*
 * Each tick, sets wither_resistance to 0.8 when a stored flag says no matching Mob was found
 * nearby, and to 0.5 otherwise. The flag lives in the player's persistent data under
 * UNDISTURBED_TAG. It is refreshed only on ticks where f_19797_ is a multiple of 20, so the entity
 * search runs far less often than the flag read.
 */
package net.melverio.aspect_cataclysm.aspects.ender_guardian;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

/**
 * Void-aspect innate ability - hallowed ground inheritance. Wither resistance,
 * stronger while no living mob is within the radius (rechecked once per
 * interval).
 */
public class AltarBoundInnate extends InnateAbilityDefinition {

    private static final double RADIUS = 8.0;
    private static final int CHECK_INTERVAL_TICKS = 20;
    private static final String UNDISTURBED_TAG = "aspect_cataclysm:altar_bound_undisturbed";

    public AltarBoundInnate() {
        super("altar_bound", "[Altar Bound]");
    }

    @Override
    public String getDescription() {
        return "Something that guards the Altar of Void this closely doesn't rot on its own schedule - least of all while its ward goes undisturbed.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        CompoundTag data = player.getPersistentData();
        if (player.f_19797_ % CHECK_INTERVAL_TICKS == 0) {
            // Collects Mob entities in the box from m_20191_().m_82400_(RADIUS) that pass
            // LivingEntity::m_6084_, and stores only whether that count is zero.
            long nearbyMobs = player.m_9236_().m_6443_(
                    Mob.class,
                    player.m_20191_().m_82400_(RADIUS),
                    LivingEntity::m_6084_
            ).size();
            data.m_128379_(UNDISTURBED_TAG, nearbyMobs == 0);
        }

        // Between checks this reuses the last stored result, so a check at counter 40 governs
        // ticks 41 through 59.
        boolean undisturbed = data.m_128471_(UNDISTURBED_TAG);
        float witherResistance = undisturbed ? 0.8f : 0.5f;
        BonusHelper.addResistance(player, "wither_resistance", witherResistance);
    }
}
