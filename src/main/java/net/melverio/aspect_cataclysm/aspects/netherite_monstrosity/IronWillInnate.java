/*
 * Passes a mind resistance to BonusHelper on every tick call: 0.85 when a stored flag is set and
 * 0.5 otherwise. The flag lives in the player's persistent data. It is recomputed only on ticks
 * where player.f_19797_ is a multiple of CHECK_INTERVAL_TICKS, by counting nearby Mob entities.
 * All other ticks reuse the last stored result, so the resistance can lag behind a change in
 * surroundings until the next check.
 */
package net.melverio.aspect_cataclysm.aspects.netherite_monstrosity;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

/**
 * Passive mind resistance, up to 85% while surrounded (3+ living mobs
 * within 6 blocks, rechecked every 100 ticks).
 */
public class IronWillInnate extends InnateAbilityDefinition {

    private static final int SURROUND_THRESHOLD = 3;
    private static final double RADIUS = 6.0;
    private static final int CHECK_INTERVAL_TICKS = 100;

    private static final String SURROUNDED_TAG = "aspect_cataclysm:iron_will_surrounded";

    public IronWillInnate() {
        super("iron_will", "[Iron Will]");
    }

    @Override
    public String getDescription() {
        return "A mind as unmoving as netherite plating - fear and confusion just slide off, hardest of all when you're surrounded.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        CompoundTag data = player.getPersistentData();

        // The entity query runs only when f_19797_ is 0, 100, 200 and so on. Ticks in between skip
        // the search.
        if (player.f_19797_ % CHECK_INTERVAL_TICKS == 0) {
            // Counts the Mob instances inside the player's m_20191_() box expanded by
            // m_82400_(RADIUS), keeping only those for which m_6084_ is true.
            long nearbyMobs = player.m_9236_().m_6443_(
                    Mob.class,
                    player.m_20191_().m_82400_(RADIUS),
                    LivingEntity::m_6084_
            ).size();
            // Two matching mobs store false; three or more store true. The flag is overwritten on
            // each check, so it can also turn back off.
            data.m_128379_(SURROUNDED_TAG, nearbyMobs >= SURROUND_THRESHOLD);
        }

        boolean surrounded = data.m_128471_(SURROUNDED_TAG);
        float resistance = surrounded ? 0.85f : 0.5f;
        BonusHelper.addResistance(player, "mind_resistance", resistance);
    }
}
