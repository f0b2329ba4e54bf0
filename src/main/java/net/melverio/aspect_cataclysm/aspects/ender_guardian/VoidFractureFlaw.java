package net.melverio.aspect_cataclysm.aspects.ender_guardian;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Void-aspect flaw - the rebuilt lattice cracking hard enough to echo the fall.
 * Detects real falls via fall-distance tracking. Each consecutive real fall
 * within the window stacks fall vulnerability (capped).
 */
public class VoidFractureFlaw extends FlawDefinition {

    private static final int STACK_WINDOW_TICKS = 200;
    private static final int MAX_STACKS = 3;
    private static final float VULNERABILITY_PER_STACK = 0.33f;
    /**
     * The comparison is strictly greater, so a fall distance of exactly 3.0 does not count as a
     * real fall.
     */
    private static final float FALL_TRIGGER_DISTANCE = 3.0f;

    private static final String STACKS_TAG = "aspect_cataclysm:void_fracture_stacks";
    private static final String EXPIRY_TAG = "aspect_cataclysm:void_fracture_expiry";
    private static final String WAS_FALLING_TAG = "aspect_cataclysm:void_fracture_was_falling";

    public VoidFractureFlaw() {
        super("void_fracture", "[Void Fracture]");
    }

    @Override
    public String getDescription() {
        return "The Altar of Void left a crack in your footing - each real fall widens it, and falls hurt more with every successive landing.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        CompoundTag data = player.getPersistentData();
        long gameTime = player.m_9236_().m_46467_();

        // A landing shows up as the fall distance having been past the trigger
        // last tick and reset to zero this tick.
        boolean landedRealFall = data.m_128471_(WAS_FALLING_TAG) && player.f_19789_ == 0.0f;
        if (landedRealFall) {
            // A landing inside the window adds a stack; otherwise the count restarts at 1.
            // Landings at times 0, 150 and 300 give 1, 2 and 3 stacks, since each landing moves
            // the expiry 200 past it.
            int stacks = gameTime <= data.m_128454_(EXPIRY_TAG)
                    ? data.m_128451_(STACKS_TAG) + 1
                    : 1;
            // The cap of 3 limits the added fall vulnerability to 0.99.
            stacks = Math.min(stacks, MAX_STACKS);
            data.m_128405_(STACKS_TAG, stacks);
            data.m_128356_(EXPIRY_TAG, gameTime + STACK_WINDOW_TICKS);
        } else if (gameTime > data.m_128454_(EXPIRY_TAG) && data.m_128451_(STACKS_TAG) > 0) {
            data.m_128405_(STACKS_TAG, 0);
        }
        // This must be written after the landing check, which reads last tick's value. Moving it
        // earlier would compare the current tick against itself, and no landing would ever be
        // seen.
        data.m_128379_(WAS_FALLING_TAG, player.f_19789_ > FALL_TRIGGER_DISTANCE);

        // The added value is 0, 0.33, 0.66 or 0.99.
        BonusHelper.addVulnerability(player, "fall_vulnerability",
                data.m_128451_(STACKS_TAG) * VULNERABILITY_PER_STACK);
    }
}
