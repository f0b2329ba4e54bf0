/*
 * Exercises the fire element at Master rank through a shared host World. Each test calls world()
 * first, since that stores the World in the field every instance helper reads. It then activates
 * one skill node, or drives a single flaw or innate through ticks and hits. Finally it checks the
 * recorded hits, fire ticks, positions, motion, effects and bonus keys on the user and on placed
 * zombies. Bystanders placed behind, aside, past range or behind blocks must come out untouched,
 * and a client-side run of every node, flaw and innate must leave all state as it was.
 */
package net.melverio.aspect_cataclysm;

import static net.melverio.shadow_slave.helpers.BonusHelper.get;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import host.ExampleHost;
import host.ExampleHost.World;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.api.SkillAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank.SoulRank;
import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.capabilities.providers.AspectComponentProvider;
import net.melverio.shadow_slave.capabilities.providers.SoulCoreComponentProvider;
import net.melverio.shadow_slave.helpers.TaskSchedulerHelper;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class IgnisTest {
    private World w;

    /**
     * Boots the host before building the World, then keeps it in the field, so this must be the
     * first call of each test or the other instance helpers read null.
     */
    private World world() {
        ExampleHost.boot();
        return w = new World(ElementAPI.elements().get("fire"), SoulRank.Master);
    }

    /**
     * Creates a zombie in the given level with x, 1, z passed to m_6034_ and hands it to the
     * level, so the skills can find it as a target or bystander.
     */
    private static Zombie zombie(Level level, double x, double z) {
        Zombie m = Zombie.TYPE.m_20615_(level);
        m.m_6034_(x, 1, z);
        level.m_7967_(m);
        return m;
    }

    /**
     * Uses the current World's level, so it only works after world().
     */
    private Zombie zombie(double x, double z) { return zombie(w.level, x, z); }

    /**
     * Activates the node with a null mode, using the node id as the failure message, and also
     * asserts that the user recorded no hit. Every skill test therefore also checks that the
     * caster is spared.
     */
    private void use(String node) {
        assertTrue(w.activate(node, null), node);
        assertTrue(w.player.hurts().isEmpty(), "the user is never its own target");
    }

    /** Keeps only the flaw or innate with this id, so no other one writes the same bonus key. */
    private void only(String id) {
        w.flaws.removeIf(f -> !f.getId().equals(id));
        w.innates.removeIf(i -> !i.getId().equals(id));
        // The sum must be exactly 1, so an id found in neither list fails here instead of leaving
        // a test that checks nothing.
        assertEquals(1, w.flaws.size() + w.innates.size(), id);
    }

    /**
     * A zero-amount hit on the player, with a damage source built from the World's mob, triggers
     * the flaws' per-hit reactions.
     */
    private void hitPlayer() { w.player.m_6469_(w.level.m_269111_().m_269333_(w.mob), 0); }

    /** Took exactly these flame-strike hits from the player and burns for this many ticks. */
    private void burnt(LivingEntity e, int fireTicks, Float... amounts) {
        // Amounts are compared in order. With no amounts the list must be empty, so burnt(w.mob,
        // 60) asserts a target that burns for 60 ticks yet took no hit.
        assertEquals(List.of(amounts), e.hurts().stream().map(LivingEntity.Hurt::amount).toList());
        e.hurts().forEach(h -> {
            assertEquals("cataclysm:flame_strike", h.source().typeKey().location().toString());
            assertSame(w.player, h.source().getEntity());
        });
        assertEquals(fireTicks, e.getRemainingFireTicks());
    }

    /**
     * The three checks together define a bystander no skill reached: no recorded hit, m_6060_
     * false, and a zero length from m_20184_().
     */
    private static void untouched(LivingEntity e) {
        assertTrue(e.hurts().isEmpty());
        assertFalse(e.m_6060_());
        assertEquals(0, e.m_20184_().m_82553_(), 1e-9);
    }

    /**
     * Compares the three components of the m_20182_ vector with a 1e-3 tolerance.
     */
    private static void at(LivingEntity e, double x, double y, double z) {
        Vec3 p = e.m_20182_();
        assertArrayEquals(new double[] {x, y, z}, new double[] {p.f_82479_, p.f_82480_, p.f_82481_}, 1e-3);
    }

    /**
     * Same comparison for m_20184_, and additionally requires the f_19864_ flag set.
     */
    private static void motion(LivingEntity e, double x, double y, double z) {
        Vec3 m = e.m_20184_();
        assertArrayEquals(new double[] {x, y, z}, new double[] {m.f_82479_, m.f_82480_, m.f_82481_}, 1e-3);
        assertTrue(e.f_19864_);
    }

    /**
     * Fails with the effect's name when the instance is missing, then checks its two values
     * against the given amplifier and duration.
     */
    private static void effect(LivingEntity e, MobEffect effect, int amplifier, int duration) {
        MobEffectInstance i = e.getEffect(effect);
        assertNotNull(i, effect.toString());
        assertEquals(amplifier, i.m_19564_());
        assertEquals(duration, i.m_19557_());
    }

    @Test
    void infernalBarrageBurnsTheConeInSightOnly() {
        world();
        Zombie behind = zombie(0.5, -3.5), walled = zombie(-1.5, 5.5);
        // The stone block stands between the user and walled, so walled is left out by the blocked
        // sight line rather than by range alone.
        w.level.setBlock(new BlockPos(-1, 2, 3), BlockState.STONE);
        use("infernal_barrage");
        burnt(w.mob, 100, 6f);
        untouched(behind);
        untouched(walled);
    }

    @Test
    void emberShieldGivesFullFireResistanceAndThawsFor300Ticks() {
        world();
        w.innates.clear(); // cinder_heart rewrites fire_resistance every tick
        // The 100 passed here is the frozen count that getTicksFrozen must read as 0 after the
        // shield.
        w.player.m_146917_(100);
        use("ember_shield");
        assertEquals(1f, get(w.player, "fire_resistance"));
        assertEquals(0, w.player.getTicksFrozen());
        // After 299 ticks the resistance still holds, and the 300th tick removes it.
        w.ticks(299);
        assertEquals(1f, get(w.player, "fire_resistance"));
        w.tick();
        assertEquals(0f, get(w.player, "fire_resistance"));
        // Recast as the 220-tick cooldown ends: the second shield keeps its full 300 ticks
        use("ember_shield");
        w.ticks(220);
        // The first shield from tick 0 would expire at tick 300, 80 ticks into this one. Holding 1
        // at tick 519 (220 + 299) shows the older expiry does not cut the newer shield short.
        use("ember_shield");
        w.ticks(299);
        assertEquals(1f, get(w.player, "fire_resistance"));
        w.tick();
        assertEquals(0f, get(w.player, "fire_resistance"));
    }

    @Test
    void cinderStepMovesSixBlocksAlongTheHorizontalLookAndIgnitesThePath() {
        world();
        Zombie aside = zombie(4.5, 3.5);
        // The non-zero second rotation value must not shorten the move: the user still ends
        // exactly six blocks along z, from 0.5 to 6.5.
        w.player.setRot(0, 30);
        // The 5 set here is asserted back to 0 after the step.
        w.player.f_19789_ = 5;
        use("cinder_step");
        at(w.player, 0.5, 1, 6.5);
        assertEquals(0f, w.player.f_19789_);
        // Passing no amounts means the mob was set burning for 60 ticks but took no hit.
        burnt(w.mob, 60);
        untouched(aside);
    }

    @Test
    void scorchingGripAddsTwoAttackOnceFor200TicksAndIgnitesWithinReach() {
        world();
        Zombie far = zombie(0.5, 5);
        use("scorching_grip");
        use("scorching_grip");
        // Casting twice still yields 3.0, the base 1.0 plus a single +2, so a repeat cast adds no
        // second modifier.
        assertEquals(3.0, w.player.m_21051_(Attributes.f_22281_).getValue());
        burnt(w.mob, 80);
        untouched(far);
        w.ticks(199);
        assertEquals(3.0, w.player.m_21051_(Attributes.f_22281_).getValue());
        w.tick();
        assertEquals(1.0, w.player.m_21051_(Attributes.f_22281_).getValue());
        // Recast as the 180-tick cooldown ends: the second cast keeps its full 200 ticks
        use("scorching_grip");
        w.ticks(180);
        use("scorching_grip");
        w.ticks(199);
        assertEquals(3.0, w.player.m_21051_(Attributes.f_22281_).getValue());
        w.tick();
        assertEquals(1.0, w.player.m_21051_(Attributes.f_22281_).getValue());
    }

    @Test
    void ashfallStrikesTheSpotAheadInFourWaves() {
        world();
        Zombie behind = zombie(0.5, -2);
        use("ashfall");
        w.tick();
        // One tick after the cast the first wave has landed. The second has landed by tick 10 and
        // all four by tick 30.
        burnt(w.mob, 40, 2f);
        w.ticks(9);
        burnt(w.mob, 40, 2f, 2f);
        w.ticks(20);
        burnt(w.mob, 40, 2f, 2f, 2f, 2f);
        w.ticks(50);
        assertEquals(4, w.mob.hurts().size());
        // Four 2-point hits take a 20-health zombie down to 12, confirming no fifth wave came in
        // the next 50 ticks.
        assertEquals(12f, w.mob.m_21223_());
        untouched(behind);
    }

    @Test
    void heatwavePushesAndIgnitesOnlyWhatIsInFront() {
        world();
        Zombie behind = zombie(0.5, -3.5);
        use("heatwave");
        burnt(w.mob, 80);
        // The push has y fixed at 0.3 and z of 1.2 scaled by 3 / hypot(3, 1.53), about 1.2 × 3 /
        // 3.368 ≈ 1.069, with x zero.
        motion(w.mob, 0, 0.3, 1.2 * 3 / Math.hypot(3, 1.53));
        untouched(behind);
    }

    @Test
    void moltenWakeBurnsAndPushesAwayEveryOtherWithinFive() {
        world();
        Zombie behind = zombie(0.5, -2.5), far = zombie(0.5, 7);
        use("molten_wake");
        burnt(w.mob, 80, 4f);
        // The mob ahead is pushed toward +z and behind toward −z, each with 0.8 horizontally and
        // 0.3 up, so the push points away from the user.
        motion(w.mob, 0, 0.3, 0.8);
        burnt(behind, 80, 4f);
        motion(behind, 0, 0.3, -0.8);
        untouched(far);
    }

    @Test
    void magmaBurstBurnsWithinSix() {
        world();
        Zombie far = zombie(0.5, 8);
        use("magma_burst");
        burnt(w.mob, 120, 9f);
        untouched(far);
    }

    @Test
    void flareDashMovesNineBlocksAndBurnsThePath() {
        world();
        Zombie aside = zombie(4.5, 3.5);
        use("flare_dash");
        at(w.player, 0.5, 1, 9.5);
        burnt(w.mob, 80, 6f);
        untouched(aside);
    }

    @Test
    void cinderStepAndFlareDashStopShortOfBlocksAndSpareWhatIsBehind() {
        world();
        // Builds a 5-wide, 3-high stone wall across z = 5. Both moves must stop at z = 4.5, the
        // last free block centre before it.
        for (int x = -2; x <= 2; x++) for (int y = 1; y <= 3; y++) w.level.setBlock(new BlockPos(x, y, 5), BlockState.STONE);
        Zombie walled = zombie(0.5, 7.5);
        use("cinder_step");
        at(w.player, 0.5, 1, 4.5);
        // Puts the user back at the start so the dash is measured from the same place as the step.
        w.player.m_6034_(0.5, 1, 0.5);
        use("flare_dash");
        at(w.player, 0.5, 1, 4.5);
        untouched(walled);
    }

    @Test
    void cataclysmicPyreBurnsWithinEight() {
        world();
        Zombie far = zombie(0.5, 10);
        use("cataclysmic_pyre");
        burnt(w.mob, 200, 16f);
        untouched(far);
    }

    @Test
    void phoenixEmberBuffsTheUser() {
        world();
        use("phoenix_ember");
        effect(w.player, MobEffects.f_19605_, 2, 140);
        effect(w.player, MobEffects.f_19617_, 1, 200);
        effect(w.player, MobEffects.f_19607_, 0, 200);
        untouched(w.mob);
    }

    @Test
    void infernosWrathPulsesEveryTwentyTicksAroundWhereTheUserIs() {
        world();
        Zombie later = zombie(0.5, -20);
        use("infernos_wrath");
        // Nothing lands for 19 ticks. The first pulse comes on tick 20 and the next one 20 ticks
        // later.
        w.ticks(19);
        untouched(w.mob);
        w.tick();
        burnt(w.mob, 40, 3f);
        w.ticks(20);
        burnt(w.mob, 40, 3f, 3f);
        w.player.m_6021_(0.5, 1, -17);
        // From here the pulses follow the user to (0.5, 1, −17): over 60 ticks the original mob
        // gains no hit, while later, three blocks away, takes three.
        w.ticks(60);
        assertEquals(2, w.mob.hurts().size());
        burnt(later, 40, 3f, 3f, 3f);
        w.ticks(100);
        // Another 100 ticks bring no fourth hit on later, so five pulses land in all.
        assertEquals(3, later.hurts().size());
        assertTrue(w.player.hurts().isEmpty());
    }

    @Test
    void cinderHeartGivesHalfFireResistanceAndFlaresOnAttack() {
        world();
        w.tick();
        assertEquals(0.5f, get(w.player, "fire_resistance"));
        assertNull(w.player.getEffect(MobEffects.f_19607_));
        w.attack(w.mob, 2);
        effect(w.player, MobEffects.f_19607_, 0, 40);
    }

    @Test
    void moltenWillRisesBelowThirtyPercentHealth() {
        world();
        w.tick();
        assertEquals(0.5f, get(w.player, "corruption_resistance"));
        w.player.setHealth(5);
        w.tick();
        // Health 5 of 20 is 25%, below the threshold. Health 6 is exactly 30% and must fall back
        // to 0.5.
        assertEquals(0.85f, get(w.player, "corruption_resistance"));
        w.player.setHealth(6);
        w.tick();
        assertEquals(0.5f, get(w.player, "corruption_resistance"));
    }

    @Test
    void forgefireLungsRiseWhileBurning() {
        world();
        w.tick();
        assertEquals(0.5f, get(w.player, "wither_resistance"));
        w.player.m_20254_(5);
        w.tick();
        assertEquals(0.85f, get(w.player, "wither_resistance"));
    }

    @Test
    void volatileCombustionDoublesBlastAndSometimesIgnitesOnAHitTaken() {
        world();
        only("volatile_combustion");
        // A hundred quiet ticks must never set the user alight, so ignition comes only from hits.
        for (int i = 0; i < 100; i++) {
            w.tick();
            assertFalse(w.player.m_6060_());
        }
        assertEquals(1f, get(w.player, "blast_vulnerability"));
        int hits = 80, lit = 0;
        for (int i = 0; i < hits; i++) {
            hitPlayer();
            w.tick();
            if (w.player.m_6060_()) {
                lit++;
                // An ignition must read 39 fire ticks one tick after the hit. The 40-tick wait
                // then lets it burn out, so the next hit starts from a user not on fire.
                assertEquals(39, w.player.getRemainingFireTicks());
                w.ticks(40);
            }
        }
        // The ignition is chance-based, so only loose bounds hold: at least one of 80 hits, and
        // fewer than 40.
        assertTrue(lit > 0 && lit < hits / 2, "ignited " + lit + " of " + hits);
    }

    @Test
    void crackedMagmaStacksPerHitWithinTheWindowUpToThree() {
        world();
        only("cracked_magma");
        // Each hit comes 20 ticks after the previous one and adds 0.25. The fourth hit finds the
        // cap of 0.75 and adds nothing.
        for (float want : new float[] {0.25f, 0.5f, 0.75f, 0.75f}) {
            w.ticks(20);
            hitPlayer();
            w.tick();
            assertEquals(want, get(w.player, "blast_vulnerability"));
        }
        // The stack holds through 100 more ticks after the last check and clears on the next one.
        w.ticks(100);
        assertEquals(0.75f, get(w.player, "blast_vulnerability"));
        w.tick();
        assertEquals(0f, get(w.player, "blast_vulnerability"));
    }

    @Test
    void ashenFrailtyWorsensFallsWhileBurning() {
        world();
        only("ashen_frailty");
        w.tick();
        assertEquals(0.5f, get(w.player, "fall_vulnerability"));
        w.player.m_20254_(1);
        w.tick();
        assertEquals(1f, get(w.player, "fall_vulnerability"));
        // After m_20254_(1) the bonus doubles to 1.0, and 25 ticks later it is back at 0.5.
        w.ticks(25);
        assertEquals(0.5f, get(w.player, "fall_vulnerability"));
    }

    @Test
    void clientSideCallsChangeNothing() {
        world();
        Level client = new Level(true);
        AbstractClientPlayer p = new AbstractClientPlayer(client);
        p.attachCapability(AspectComponentProvider.ASPECT, w.aspect);
        p.attachCapability(SoulCoreComponentProvider.SOUL_CORE, w.soul);
        p.m_6034_(0.5, 1, 0.5);
        client.m_7967_(p);
        Zombie z = zombie(client, 0.5, 3.5);
        // The frozen count, the low health and the two fields set to 10 put the client player in
        // states that server-side skills, flaws and innates react to, so an unchanged result shows
        // they all declined to act.
        p.m_146917_(50);
        p.setHealth(4);
        p.f_20916_ = p.f_20917_ = 10;
        Set<String> nodes = ElementAPI.kits(w.aspect.getElement()).get("ignis_kit").get().getSlots().keySet();
        // The kit holds 12 nodes, and each of their modes is run directly against the client
        // player.
        assertEquals(12, nodes.size());
        for (String node : nodes) SkillAPI.get(node).getModes().forEach(m -> m.getBehavior().activate(p));
        for (FlawDefinition f : w.flaws) {
            f.tick(p);
            f.onAbilityActivated(p);
        }
        for (InnateAbilityDefinition i : w.innates) {
            i.tick(p);
            i.onAttack(p, z);
        }
        // Six flaws and innates in total ran their tick and trigger calls.
        assertEquals(6, w.flaws.size() + w.innates.size());
        // No scheduled task may be pending, so nothing was deferred to run later either.
        assertEquals(0, TaskSchedulerHelper.pending());
        at(p, 0.5, 1, 0.5);
        assertEquals(50, p.getTicksFrozen());
        assertTrue(p.m_21220_().isEmpty());
        assertEquals(1.0, p.m_21051_(Attributes.f_22281_).getValue());
        for (String key : List.of("fire_resistance", "corruption_resistance", "wither_resistance", "blast_vulnerability", "fall_vulnerability")) {
            assertEquals(0f, get(p, key), key);
        }
        untouched(p);
        untouched(z);
    }
}
