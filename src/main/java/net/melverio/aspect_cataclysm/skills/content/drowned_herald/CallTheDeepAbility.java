/*
 * Registers a skill that lets a server player summon a random batch of Deepling-type mobs beside
 * them and bind each one that spawns as an ally. activate rolls the count and plays one cast
 * sound. For each summon it then picks a type from POSSIBLE_SUMMONS, creates and places the mob,
 * arms it through equip and adds it to the level. Only mobs the level accepts get particles and go
 * through bindAsAlly. bindAsAlly sets the echo owner and state, puts the mob on a per-owner
 * scoreboard team through addToOwnerTeam and teamName, replaces its target goals and records every
 * goal it adds on the mob.
 */
package net.melverio.aspect_cataclysm.skills.content.drowned_herald;

import com.github.L_Ender.cataclysm.init.ModEntities;
import com.github.L_Ender.cataclysm.init.ModItems;

import java.util.List;
import java.util.function.Consumer;

import net.melverio.shadow_slave.entities.echo.IEchoEntity;
import net.melverio.shadow_slave.goals.EchoFollowOwnerGoal;
import net.melverio.shadow_slave.goals.EchoHurtByTargetGoal;
import net.melverio.shadow_slave.goals.EchoOwnerHurtByTargetGoal;
import net.melverio.shadow_slave.goals.EchoOwnerHurtTargetGoal;
import net.melverio.shadow_slave.goals.EchoTeammateHurtByTargetGoal;
import net.melverio.shadow_slave.skills.SkillBehavior;
import net.melverio.shadow_slave.skills.SkillMode;
import net.melverio.shadow_slave.skills.SkillNode;
import net.melverio.shadow_slave.skills.SkillNodeType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

/**
 * Aspect of the Drowned Herald — <em>Call the Deep</em>.
 *
 * <p><strong>Mechanic: summons 3-5 random Deeplings around the player.</strong>
 * Each spawned Deepling is armed with a matching coral weapon and bound as
 * an {@link IEchoEntity} of the caster in {@link IEchoEntity.EchoState#FOLLOW}
 * state — it follows the player, defends them and attacks what the player
 * hurts.
 */
public final class CallTheDeepAbility {

    /** Deepling variants; one is picked at random for each summon. */
    private static final List<EntityType<? extends Mob>> POSSIBLE_SUMMONS = List.of(
            ModEntities.DEEPLING.get(),
            ModEntities.DEEPLING_BRUTE.get(),
            ModEntities.DEEPLING_PRIEST.get(),
            ModEntities.DEEPLING_WARLOCK.get());

    /**
     * Prefix shared by all per-owner team names that teamName builds, so every echo of one owner
     * lands on a team whose name starts with it.
     */
    private static final String TEAM_PREFIX = "dots_echo_";

    private CallTheDeepAbility() {}

    /**
     * This has the same shape as the other Drowned Herald registrations: a SkillMode keyed
     * call_the_deep with cost 50 and cooldown 60, placed at layout (650, 90).
     */
    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder(
                "call_the_deep",
                "call_the_deep",
                new CallTheDeepBehavior())
                .cost(50f)
                .cooldown(60)
                .masteryGain(1f)
                .build();

        registrar.accept(SkillNode.builder(
                "call_the_deep",
                SkillNodeType.ASPECT_ABILITY)
                .icon(icon("call_the_deep"))
                .layout(650, 90)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation(
                "aspect_cataclysm",
                "textures/gui/skills/" + name + ".png");
    }

    // ── Behavior ────────────────────────────────────────────────────

    private static final class CallTheDeepBehavior implements SkillBehavior {

        @Override
        public boolean canActivate(LivingEntity user) {
            // Only server players may cast, because activate needs a ServerPlayer as the owner for
            // both the team and the echo binding.
            return user instanceof ServerPlayer;
        }

        @Override
        public void activate(LivingEntity user) {
            // This repeats canActivate's type check so that player is bound here, and so that
            // activate does nothing for other users if it is called directly.
            if (!(user instanceof ServerPlayer player)) return;
            if (!(player.m_9236_() instanceof ServerLevel level)) return;

            RandomSource rng = level.m_213780_();
            int count = 3 + rng.m_188503_(3); // 3-5 inclusive

            // Summon-cast audio cue.
            level.m_5594_(null, player.m_20183_(),
                    SoundEvents.f_11878_,
                    SoundSource.PLAYERS, 1.3f, 0.7f);

            // count is fixed before the loop and summons that fail are not retried, so a cast can
            // produce fewer than count mobs.
            for (int i = 0; i < count; i++) {
                // Each summon draws its type on its own, so one cast can bring several mobs of the
                // same variant.
                EntityType<? extends Mob> type = POSSIBLE_SUMMONS
                        .get(rng.m_188503_(POSSIBLE_SUMMONS.size()));
                Mob summoned = type.m_20615_(level);
                // A null result skips this summon; the loop index still advances.
                if (summoned == null) continue;

                // Subtracting 0.5 centers each draw on zero before scaling by 4.0; for example, a
                // draw of 0.75 gives (0.75 - 0.5) * 4.0 = +1.0 on x.
                double dx = (rng.m_188500_() - 0.5) * 4.0;
                double dz = (rng.m_188500_() - 0.5) * 4.0;
                // The player's y is reused unchanged for every offset spot, so no terrain height
                // check is made; the player's m_146908_ value and 0f are passed with it.
                summoned.m_7678_(player.m_20185_() + dx, player.m_20186_(), player.m_20189_() + dz,
                        player.m_146908_(), 0f);
                // The weapon is set before the mob is added to the level, so it already holds it
                // when it appears.
                equip(summoned, type);

                // Particles and binding happen only when adding to the level returns true; a
                // rejected mob never becomes an echo.
                if (level.m_7967_(summoned)) {
                    level.m_8767_(ParticleTypes.f_123774_,
                            summoned.m_20185_(), summoned.m_20186_(), summoned.m_20189_(),
                            25, 0.3, 0.6, 0.3, 0.05);
                    bindAsAlly(player, summoned);
                }
            }
        }

        /** Equip the Deepling with the matching coral weapon. */
        private void equip(Mob summoned,
                           EntityType<? extends Mob> type) {
            // Types are compared by identity against the registry values. Each of the four
            // POSSIBLE_SUMMONS entries matches a branch, with priest and warlock sharing the
            // athame. Any other type gets no weapon.
            if (type == ModEntities.DEEPLING.get()) {
                summoned.m_21008_(InteractionHand.MAIN_HAND,
                        ModItems.CORAL_SPEAR.get().m_7968_());
            } else if (type == ModEntities.DEEPLING_BRUTE.get()) {
                summoned.m_21008_(InteractionHand.MAIN_HAND,
                        ModItems.CORAL_BARDICHE.get().m_7968_());
            } else if (type == ModEntities.DEEPLING_PRIEST.get()
                    || type == ModEntities.DEEPLING_WARLOCK.get()) {
                summoned.m_21008_(InteractionHand.MAIN_HAND,
                        ModItems.ATHAME.get().m_7968_());
            }
        }

        /**
         * Bind the Deepling as an Echo of {@code owner} using the
         * IEchoEntity marker interface: set owner and follow state, put it
         * on the owner's echo team and replace its target goals with the
         * echo ones, plus a follow-owner goal.
         */
        private void bindAsAlly(ServerPlayer owner, Mob echo) {
            // A mob that does not implement IEchoEntity returns here after it has already spawned,
            // so it stays in the world with no owner, team or echo goals.
            if (!(echo instanceof IEchoEntity ally)) return;
            ally.setEchoOwner(owner.m_20148_());
            ally.setEchoState(IEchoEntity.EchoState.FOLLOW);
            echo.m_21530_();

            addToOwnerTeam(owner, echo);

            // Drop the mob's own targeting and use the echo target goals,
            // tracked on the echo so they can be removed later.
            echo.f_21346_.m_262460_(goal -> true);
            var hurtBy = new EchoOwnerHurtByTargetGoal(echo);
            var hurtByChain = new EchoHurtByTargetGoal(echo);
            var hurtByTeam = new EchoTeammateHurtByTargetGoal(echo);
            var hurtTarget = new EchoOwnerHurtTargetGoal(echo);
            // Priority values 1 to 4 are assigned in this order, so the owner-hurt-by goal ranks
            // first and the owner-hurt-target goal ranks last in the selector.
            echo.f_21346_.m_25352_(1, hurtBy);
            echo.f_21346_.m_25352_(2, hurtByChain);
            echo.f_21346_.m_25352_(3, hurtByTeam);
            echo.f_21346_.m_25352_(4, hurtTarget);
            ally.getInjectedTargetGoals().add(hurtBy);
            ally.getInjectedTargetGoals().add(hurtByChain);
            ally.getInjectedTargetGoals().add(hurtByTeam);
            ally.getInjectedTargetGoals().add(hurtTarget);

            EchoFollowOwnerGoal follow = new EchoFollowOwnerGoal(echo);
            // f_21345_ is not cleared, so any goals it already holds stay alongside the follow
            // goal at priority 3.
            echo.f_21345_.m_25352_(3, follow);
            ally.getInjectedGoals().add(follow);
        }

        private void addToOwnerTeam(ServerPlayer owner, Mob echo) {
            Scoreboard sb = owner.m_284548_().m_6188_();
            String teamName = teamName(owner);
            // The team is looked up by name and created only when the lookup returns null, so
            // repeated casts reuse one team per owner.
            PlayerTeam team = sb.m_83489_(teamName);
            if (team == null) {
                team = sb.m_83492_(teamName);
            }
            // Membership is keyed by the echo's m_20149_ string, the same kind of value that
            // teamName reads from the owner.
            sb.m_6546_(echo.m_20149_(), team);
        }

        private String teamName(ServerPlayer owner) {
            // Dashes are stripped and at most 10 characters are kept; for example,
            // 0a1b2c3d-4e5f-... becomes dots_echo_0a1b2c3d4e. Math.min stops substring from
            // throwing on ids shorter than 10.
            String uuidPrefix = owner.m_20149_().replace("-", "");
            return TEAM_PREFIX + uuidPrefix.substring(0, Math.min(10, uuidPrefix.length()));
        }
    }
}
