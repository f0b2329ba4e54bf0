/*
 * Registers the six Netherite Monstrosity abilities by passing one registrar to each ability
 * class's register method in turn.
 */
package net.melverio.aspect_cataclysm.skills.content.netherite_monstrosity;

import java.util.function.Consumer;

import net.melverio.shadow_slave.skills.SkillNode;

/**
 * Skill content hooks for the Netherite Monstrosity aspect.
 */
public final class NetheriteMonstrosityContent {
    private NetheriteMonstrosityContent() {}

    /**
     * The registrar receives the nodes in the order of these calls, MonstrousSlam first and
     * WreckingCharge last.
     */
    public static void register(Consumer<SkillNode> registrar) {
        MonstrousSlamAbility.register(registrar);
        IronBulwarkAbility.register(registrar);
        HeavyFootingAbility.register(registrar);
        InfernalSurgeAbility.register(registrar);
        MoltenFistsAbility.register(registrar);
        WreckingChargeAbility.register(registrar);
    }
}
