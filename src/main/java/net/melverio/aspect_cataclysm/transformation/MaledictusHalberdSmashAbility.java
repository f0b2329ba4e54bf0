/*
 * Plays three custom animation ids on the player in timed order: one at once, one after the windup
 * and one after windup plus smash, then a cooldown longer than that sequence.
 */
package net.melverio.aspect_cataclysm.transformation;

import net.melverio.shadow_slave.helpers.TaskSchedulerHelper;
import net.melverio.shadow_slave.transformation.TransformationAbility;
import net.melverio.shadow_slave.transformation.TransformationAnimations;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class MaledictusHalberdSmashAbility implements TransformationAbility {
    private static final int WINDUP_TICKS = 60;
    private static final int SMASH_TICKS = 50;

    @Override
    public void activate(ServerPlayer player) {
        TransformationAnimations.playCustom(player, 24);
        // The second animation runs 60 ticks after activation, when the windup ends.
        TaskSchedulerHelper.schedule(() -> TransformationAnimations.playCustom(player, 25), WINDUP_TICKS);
        // The third id runs at tick 110 (60 + 50) and ends the sequence.
        TaskSchedulerHelper.schedule(() -> TransformationAnimations.playCustom(player, 0), WINDUP_TICKS + SMASH_TICKS);
    }

    @Override
    public int getCooldownTicks() {
        // 60 + 50 + 20 = 130 ticks, so the cooldown ends 20 ticks after the last scheduled
        // animation.
        return WINDUP_TICKS + SMASH_TICKS + 20;
    }

    @Override
    public Component getName() {
        return Component.m_237113_("Flying Halberd Smash");
    }
}
