/*
 * Registers the Ignis skills by passing one registrar to twelve ability register methods in the
 * order listed. The calls share no state, so adding a skill means adding one more call here.
 */
package net.melverio.aspect_cataclysm.skills.content.ignis;

import java.util.function.Consumer;

import net.melverio.shadow_slave.skills.SkillNode;

public final class IgnisContent {

    private IgnisContent() {
    }

    /**
     * A null registrar is not checked here but is handed on unchanged to every call.
     */
    public static void register(Consumer<SkillNode> registrar) {
        InfernalBarrageAbility.register(registrar);
        EmberShieldAbility.register(registrar);
        CinderStepAbility.register(registrar);
        ScorchingGripAbility.register(registrar);
        AshfallAbility.register(registrar);
        HeatwaveAbility.register(registrar);
        MoltenWakeAbility.register(registrar);
        MagmaBurstAbility.register(registrar);
        FlareDashAbility.register(registrar);
        CataclysmicPyreAbility.register(registrar);
        PhoenixEmberAbility.register(registrar);
        InfernosWrathAbility.register(registrar);
    }
}
