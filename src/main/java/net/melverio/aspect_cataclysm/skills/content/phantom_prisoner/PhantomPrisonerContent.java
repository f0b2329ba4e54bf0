/*
 * Collects every phantom prisoner ability by forwarding the same registrar to nine ability classes
 * in the listed order, so the registrar receives their nodes in that sequence.
 * PhantomControlAbility contributes one node carrying three technique modes.
 */
package net.melverio.aspect_cataclysm.skills.content.phantom_prisoner;

import java.util.function.Consumer;

import net.melverio.shadow_slave.skills.SkillNode;

public final class PhantomPrisonerContent {
    private PhantomPrisonerContent() {}

    public static void register(Consumer<SkillNode> registrar) {
        PhantomCoatAbility.register(registrar);
        FrostBiteAbility.register(registrar);
        GlacialWardAbility.register(registrar);
        PhantomFormAbility.register(registrar);
        WintersGraspAbility.register(registrar);
        HollowStrideAbility.register(registrar);
        PhantomControlAbility.register(registrar);
        SoulKingAbility.register(registrar);
        FrozenThroneAbility.register(registrar);
    }
}
