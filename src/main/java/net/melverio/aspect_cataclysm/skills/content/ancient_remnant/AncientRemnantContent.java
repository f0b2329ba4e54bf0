/*
 * Hands the nine Ancient Remnant ability nodes to the given registrar, in three groups of three,
 * by calling each ability's static register.
 */
package net.melverio.aspect_cataclysm.skills.content.ancient_remnant;

import java.util.function.Consumer;

import net.melverio.shadow_slave.skills.SkillNode;

public final class AncientRemnantContent {

    private AncientRemnantContent() {}

    /**
     * The registrar is passed on unchanged; AspectCataclysmRegistry supplies SkillAPI::register.
     */
    public static void register(Consumer<SkillNode> registrar) {
        AncientSpearThrowAbility.register(registrar);
        BoneWardAbility.register(registrar);
        SandveilAbility.register(registrar);

        CursedGraspAbility.register(registrar);
        TombReachAbility.register(registrar);
        DustStepAbility.register(registrar);

        RemnantsRoarAbility.register(registrar);
        RemnantsWrathAbility.register(registrar);
        EternalGuardAbility.register(registrar);
    }
}
