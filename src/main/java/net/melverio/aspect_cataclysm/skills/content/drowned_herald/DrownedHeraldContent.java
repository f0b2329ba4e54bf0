package net.melverio.aspect_cataclysm.skills.content.drowned_herald;

import java.util.function.Consumer;

import net.melverio.shadow_slave.skills.SkillNode;

/**
 * Top-level dispatcher for the Drowned Herald aspect's Ability-tier
 * content. Calls each ability's static {@code register(...)} in turn.
 */
public final class DrownedHeraldContent {

    private DrownedHeraldContent() {}

    /**
     * The trailing coordinates mirror each ability's layout call. Keep them in step when moving a
     * node, so two nodes do not share a spot.
     */
    public static void register(Consumer<SkillNode> registrar) {
        CallTheDeepAbility.register(registrar);     // (650, 90)
        CoralWardAbility.register(registrar);       // (650, 30)
        RiptidePullAbility.register(registrar);     // (710, 30)
        TidalTentacleAbility.register(registrar);   // (650, 150)
        AbyssalGraspAbility.register(registrar);    // (650, 210)
        LeviathansMawAbility.register(registrar);   // (710, 210)
    }
}
