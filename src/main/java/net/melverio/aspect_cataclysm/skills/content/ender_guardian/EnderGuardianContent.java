/*
 * Gathers the ender_guardian skill nodes: register passes one registrar to nine ability classes in
 * a fixed order.
 */
package net.melverio.aspect_cataclysm.skills.content.ender_guardian;

import java.util.function.Consumer;

import net.melverio.shadow_slave.skills.SkillNode;

public final class EnderGuardianContent {
    private EnderGuardianContent() {}

    /**
     * The order of these calls sets the order in which the nodes reach the registrar.
     */
    public static void register(Consumer<SkillNode> registrar) {
        VoidBeamAbility.register(registrar);
        VoidWardAbility.register(registrar);
        NullPulseAbility.register(registrar);
        AltarStepAbility.register(registrar);
        GuardiansGazeAbility.register(registrar);
        FractureStepAbility.register(registrar);
        CataclysmicBeamAbility.register(registrar);
        AltarsJudgmentAbility.register(registrar);
        VoidwalkersVeilAbility.register(registrar);
    }
}
