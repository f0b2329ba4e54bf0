/*
 * Tests the water-element skills and passives at Master rank in a scripted host world. The tests
 * check summons, effects, pulls, damage and bonus values after activation and ticking. Each test
 * builds a fresh World through world(), then calls activate, tick or ticks and reads the level's
 * entity list, hurt records, effects and BonusHelper values. The world starts with two entities,
 * the player and one mob, so counts and indexes are offset by two. The last test runs every node
 * and handler against a separate client-side Level and checks that nothing changes there.
 */
package net.melverio.aspect_cataclysm;

import static org.junit.jupiter.api.Assertions.*;

import com.github.L_Ender.cataclysm.entity.projectile.Tidal_Tentacle_Entity;
import com.github.L_Ender.cataclysm.entity.util.TidalTentacleUtil;
import com.github.L_Ender.cataclysm.init.ModEntities;
import com.github.L_Ender.cataclysm.init.ModItems;
import host.ExampleHost;
import host.ExampleHost.World;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.api.SkillAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank.SoulRank;
import net.melverio.shadow_slave.entities.echo.IEchoEntity;
import net.melverio.shadow_slave.goals.*;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.melverio.shadow_slave.helpers.TaskSchedulerHelper;
import net.melverio.shadow_slave.skills.SkillBehavior;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import org.junit.jupiter.api.Test;

class DrownedHeraldTest {
    /**
     * The six water skill node ids; clientSideCallsChangeNothing activates each of them, and each
     * must resolve through SkillAPI.get.
     */
    static final List<String> NODES = List.of("call_the_deep", "coral_ward", "riptide_pull", "tidal_tentacle", "abyssal_grasp", "leviathans_maw");

    static World world() {
        ExampleHost.boot(); // before the element is looked up
        // A new World on each call gives every test its own player, mob and level, so no test sees
        // entities, bonuses or scheduled state from another.
        return new World(ElementAPI.elements().get("water"), SoulRank.Master);
    }

    /**
     * Takes the behaviour of a node's first mode, for tests that call canActivate or activate
     * directly on a non-player or client entity instead of going through World.activate.
     */
    static SkillBehavior behavior(String node) { return SkillAPI.get(node).getModes().get(0).getBehavior(); }

    /**
     * Creates a zombie with the given x and z and a y of 1, and adds it to the level after the
     * world's own two entities.
     */
    static Zombie zombie(Level level, double x, double z) {
        Zombie e = Zombie.TYPE.m_20615_(level);
        e.m_6034_(x, 1, z);
        level.m_7967_(e);
        return e;
    }

    static float bonus(LivingEntity e, String key) { return BonusHelper.get(e, key); }

    /**
     * Each component is compared within 1e-6, so float rounding in computed velocities does not
     * fail exact values such as 0.2 or -0.6.
     */
    static void assertVec(double x, double y, double z, Vec3 v) {
        assertEquals(x, v.f_82479_, 1e-6);
        assertEquals(y, v.f_82480_, 1e-6);
        assertEquals(z, v.f_82481_, 1e-6);
    }

    @Test
    void callTheDeepSummonsArmedEchoesOnTheCastersTeam() {
        World w = world();
        Map<Object, Item> weapons = Map.of(ModEntities.DEEPLING.get(), ModItems.CORAL_SPEAR.get(), ModEntities.DEEPLING_BRUTE.get(), ModItems.CORAL_BARDICHE.get(),
                ModEntities.DEEPLING_PRIEST.get(), ModItems.ATHAME.get(), ModEntities.DEEPLING_WARLOCK.get(), ModItems.ATHAME.get());
        // The number of summons comes from the level's random source, so a fixed seed makes the
        // count repeatable; subtracting 2 leaves only what the cast added.
        w.level.setRandom(RandomSource.create(0)); // 3 summons
        assertTrue(w.activate("call_the_deep", null));
        assertEquals(3, w.level.entities().size() - 2);
        w.level.setRandom(RandomSource.create(18)); // 5 summons, every variant
        assertTrue(w.activate("call_the_deep", null));
        // Skipping the player and mob leaves the 3 + 5 = 8 summons of both casts. Each is cast to
        // Mob because its weapon, goals and echo state are read below.
        List<Mob> summoned = w.level.entities().stream().skip(2).map(Mob.class::cast).toList();
        assertEquals(8, summoned.size());
        // Four distinct entity types among eight summons shows the second seed produced every
        // variant in the weapons map.
        assertEquals(4, summoned.stream().map(Entity::m_6095_).distinct().count());
        // The team name is the prefix plus the first ten characters of the player's m_20149_
        // string with hyphens removed. For example, a string starting 1234abcd-5678 gives
        // dots_echo_1234abcd56.
        String team = "dots_echo_" + w.player.m_20149_().replace("-", "").substring(0, 10);
        for (Mob m : summoned) {
            assertSame(weapons.get(m.m_6095_()), m.getItemInHand(InteractionHand.MAIN_HAND).getItem());
            // Each summon must stand within 2 blocks of x = 0.5 and z = 0.5 on each axis, and at
            // exactly height 1.
            assertTrue(Math.abs(m.m_20185_() - 0.5) <= 2 && Math.abs(m.m_20189_() - 0.5) <= 2 && m.m_20186_() == 1);
            assertEquals(w.player.m_20148_(), m.getEchoOwner());
            assertEquals(IEchoEntity.EchoState.FOLLOW, m.getEchoState());
            assertTrue(m.isPersistenceRequired());
            // The summon's team is looked up by its own m_20149_ string, the same kind of string
            // the team name is built from.
            assertEquals(team, w.level.m_6188_().getPlayersTeam(m.m_20149_()).getName());
            List<GoalSelector.Entry> targets = m.f_21346_.getGoals();
            // Target goals must sit at priorities 1 to 4 in this exact order: owner hurt by, self
            // hurt by, teammate hurt by, then owner hurt target.
            assertEquals(List.of(1, 2, 3, 4), targets.stream().map(GoalSelector.Entry::priority).toList());
            assertEquals(List.of(EchoOwnerHurtByTargetGoal.class, EchoHurtByTargetGoal.class, EchoTeammateHurtByTargetGoal.class, EchoOwnerHurtTargetGoal.class),
                    targets.stream().map(e -> e.goal().getClass()).toList());
            // The mob's record of injected target goals must list the same goal objects, in the
            // same order, as its target selector.
            assertEquals(targets.stream().map(GoalSelector.Entry::goal).toList(), m.getInjectedTargetGoals());
            // The main goal selector holds only the first injected goal, at priority 3, and that
            // goal is the follow-owner goal bound to this summon.
            assertEquals(List.of(new GoalSelector.Entry(3, m.getInjectedGoals().get(0))), m.f_21345_.getGoals());
            assertSame(m, ((EchoFollowOwnerGoal) m.getInjectedGoals().get(0)).getMob());
        }
        // All eight summons from both casts end up on this one team, so the second cast joins the
        // team the first cast created.
        assertEquals(8, w.level.m_6188_().m_83489_(team).getPlayers().size());
    }

    @Test
    void callTheDeepRefusesAnyoneButAServerPlayer() {
        World w = world();
        // A plain mob fails canActivate. Calling activate on it anyway must still spawn nothing,
        // so the level keeps only its two starting entities.
        assertFalse(behavior("call_the_deep").canActivate(w.mob));
        behavior("call_the_deep").activate(w.mob);
        assertEquals(2, w.level.entities().size());
    }

    @Test
    void coralWardGivesResistanceAndConduitPowerFor300Ticks() {
        World w = world();
        assertTrue(w.activate("coral_ward", null));
        // The cast adds 0.5 corruption resistance at once, together with the conduit effect at
        // amplifier 0 lasting 300 ticks.
        assertEquals(0.5f, bonus(w.player, "corruption_resistance"));
        MobEffectInstance conduit = w.player.getEffect(MobEffects.f_19592_);
        assertEquals(0, conduit.m_19564_());
        assertEquals(300, conduit.m_19557_());
        // At 299 ticks the effect is still present; the 300th tick removes the effect and the
        // resistance bonus together.
        w.ticks(299);
        assertNotNull(w.player.getEffect(MobEffects.f_19592_));
        w.tick();
        assertNull(w.player.getEffect(MobEffects.f_19592_));
        assertEquals(0f, bonus(w.player, "corruption_resistance"));
        // Recast as the 200-tick cooldown ends: the second ward keeps its full 300 ticks
        w.innates.clear(); // leviathans_blessing writes the same key every tick
        // The first ward is cast at tick 0 and the second at tick 200, once the cooldown has
        // passed. The bonus must then hold until tick 500 (200 + 300), not end at tick 300 with
        // the first ward.
        w.activate("coral_ward", null);
        w.ticks(200);
        w.activate("coral_ward", null);
        w.ticks(299);
        assertEquals(0.5f, bonus(w.player, "corruption_resistance"));
        w.tick();
        assertEquals(0f, bonus(w.player, "corruption_resistance"));
    }

    @Test
    void riptidePullDrawsEveryoneNearTowardTheCaster() {
        World w = world();
        // The side zombie is 3 blocks east of the caster and the far zombie is 10 blocks south;
        // the world's own mob lies south of the caster within range.
        Zombie side = zombie(w.level, 3.5, 0.5), far = zombie(w.level, 0.5, 10.5);
        assertTrue(w.activate("riptide_pull", null));
        // Each pulled entity gets 0.6 horizontal speed toward the caster plus 0.2 upward. The mob,
        // south of the caster, gets -0.6 on z; the side zombie, to the east, gets -0.6 on x.
        assertVec(0, 0.2, -0.6, w.mob.m_20184_());
        assertVec(-0.6, 0.2, 0, side.m_20184_());
        // The f_19864_ flag must be set on both pulled entities.
        assertTrue(w.mob.f_19864_ && side.f_19864_);
        // The far zombie is out of range and the caster never pulls itself, so both keep zero
        // velocity; the mob keeps its full 20 health because the pull does no damage.
        assertVec(0, 0, 0, far.m_20184_());
        assertVec(0, 0, 0, w.player.m_20184_());
        assertEquals(20f, w.mob.m_21223_());
    }

    @Test
    void tidalTentacleReachesForTheNearestMob() {
        World w = world();
        // The extra zombie 10 blocks away makes the test prove that the nearest mob is chosen, not
        // just any mob.
        zombie(w.level, 0.5, 10.5);
        assertTrue(w.activate("tidal_tentacle", null));
        // Index 3 comes after the player, the mob and the added zombie, so the tentacle is the
        // only entity the cast adds.
        Tidal_Tentacle_Entity t = (Tidal_Tentacle_Entity) w.level.entities().get(3);
        // The tentacle links the caster to the nearest mob, starts at progress 0 at the caster's
        // position, and is recorded as the caster's last tentacle.
        assertEquals(w.player.m_19879_(), t.getFromEntityID());
        assertEquals(w.mob.m_19879_(), t.getToEntityID());
        assertEquals(w.player.m_20148_(), t.getCreatorEntityUUID());
        assertEquals(0f, t.getProgress());
        assertVec(0.5, 1, 0.5, t.m_20182_());
        assertSame(t, TidalTentacleUtil.getLastTentacle(w.player));
    }

    @Test
    void abyssalGraspHurtsAndSlowsEveryoneNear() {
        World w = world();
        Zombie far = zombie(w.level, 0.5, 10.5);
        assertTrue(w.activate("abyssal_grasp", null));
        // 5 damage takes the mob from 20 to 15. The hurt is recorded with the storm_bringer damage
        // type and the caster as the source entity.
        assertEquals(15f, w.mob.m_21223_());
        assertEquals("cataclysm:storm_bringer", w.mob.hurts().get(0).source().typeKey().location().toString());
        assertSame(w.player, w.mob.hurts().get(0).source().getEntity());
        // The mob also gets the f_19597_ effect at amplifier 2 for 100 ticks.
        MobEffectInstance slow = w.mob.getEffect(MobEffects.f_19597_);
        assertEquals(2, slow.m_19564_());
        assertEquals(100, slow.m_19557_());
        // Only entities in range are affected: the far zombie takes no hurt, and the caster takes
        // neither a hurt nor any effect.
        assertTrue(far.hurts().isEmpty() && w.player.hurts().isEmpty() && w.player.m_21220_().isEmpty());
    }

    @Test
    void leviathansMawBitesTheNearestMob() {
        World w = world();
        Zombie second = zombie(w.level, 0.5, 5.5);
        assertTrue(w.activate("leviathans_maw", null));
        // 12 damage leaves the nearest mob, 3 blocks away, at 8 of 20. The second zombie, 5 blocks
        // away, stays at full health.
        assertEquals(8f, w.mob.m_21223_());
        assertSame(w.player, w.mob.hurts().get(0).source().getEntity());
        assertEquals(20f, second.m_21223_());
    }

    @Test
    void tentacleAndMawDoNothingWithoutAVisibleUnalliedMobInRange() {
        // Each setup takes away the only valid target in its own way: the mob is moved 20 blocks
        // off; a stone block is put between caster and mob; caster and mob share scoreboard team
        // t; or the mob is replaced by a client player at the same spot.
        List<Consumer<World>> cases = List.of(
                w -> w.mob.m_6034_(0.5, 1, 20.5),
                w -> w.level.setBlock(new BlockPos(0, 2, 2), BlockState.STONE),
                w -> { Scoreboard sb = w.level.m_6188_(); sb.m_6546_(w.player.m_20149_(), sb.m_83492_("t")); sb.m_6546_(w.mob.m_20149_(), sb.m_83492_("t")); },
                w -> { w.mob.discard(); AbstractClientPlayer other = new AbstractClientPlayer(w.level); other.m_6034_(0.5, 1, 3.5); w.level.m_7967_(other); });
        for (String node : List.of("tidal_tentacle", "leviathans_maw")) {
            for (Consumer<World> setup : cases) {
                World w = world();
                setup.accept(w);
                // Activation still reports true, but no entity is added, no one is hurt, and no
                // sound or particle is played.
                int before = w.level.entities().size();
                assertTrue(w.activate(node, null));
                assertEquals(before, w.level.entities().size(), node);
                assertTrue(w.level.entities().stream().allMatch(e -> ((LivingEntity) e).hurts().isEmpty()), node);
                assertTrue(w.level.sounds().isEmpty() && w.level.particles().isEmpty(), node);
            }
        }
    }

    @Test
    void leviathansBlessingResistsCorruptionAndSometimesShedsOneHarm() {
        World w = world();
        // One tick is enough to apply the 0.5 corruption resistance.
        w.tick();
        assertEquals(0.5f, bonus(w.player, "corruption_resistance"));
        int shed = 0;
        // Each round gives the player the same three effects, heals the mob back to 20 and attacks
        // once. At most one effect may be shed per attack, and f_19596_ must never be among the
        // shed ones.
        for (int i = 0; i < 300; i++) {
            w.player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1000));
            w.player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 1000));
            w.player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1000));
            w.mob.setHealth(20);
            w.attack(w.mob, 1);
            int left = w.player.m_21220_().size();
            assertTrue(left >= 2 && w.player.getEffect(MobEffects.f_19596_) != null);
            // 3 - left is 0 or 1 per round, so shed counts the rounds in which an effect was
            // removed.
            shed += 3 - left;
        }
        // A chance near 15% gives about 45 sheds; the wide 20 to 80 band keeps the random outcome
        // from failing the test by chance.
        assertTrue(shed > 20 && shed < 80, "shed " + shed); // about 15% of 300
    }

    /**
     * Ticks once with the condition off and checks the off value, then turns the condition on
     * through the setter and ticks again. The second tick is needed because the bonus is only
     * updated on a tick.
     */
    static void toggled(World w, Consumer<Boolean> set, String key, float on, float off) {
        w.tick();
        assertEquals(off, bonus(w.player, key), 1e-6);
        set.accept(true);
        w.tick();
        assertEquals(on, bonus(w.player, key), 1e-6);
    }

    @Test
    void tidalWardHushesSoundMoreUnderWater() { World w = world(); toggled(w, w.player::setUnderWater, "sound_resistance", 0.85f, 0.5f); }

    @Test
    void depthsCallingResistsColdMoreUnderWater() { World w = world(); toggled(w, w.player::setUnderWater, "ice_resistance", 0.85f, 0.5f); }

    @Test
    void brineScarsBurnLessWhenWet() {
        World w = world();
        // Rain and water each lower fire vulnerability from 1 to 0.5. Rain is cleared in between
        // so that the second call's first tick starts dry again.
        toggled(w, w.player::setInRain, "fire_vulnerability", 0.5f, 1f);
        w.player.setInRain(false);
        toggled(w, w.player::setInWater, "fire_vulnerability", 0.5f, 1f);
    }

    @Test
    void undertowAcheWorsensFallsWhileSprinting() { World w = world(); toggled(w, w.player::setSprinting, "fall_vulnerability", 0.85f, 0.5f); }

    @Test
    void oceansCurseBlastVulnerabilityGrowsWhileDry() {
        World w = world();
        // Dry time raises blast vulnerability from its 0.5 start in steps of 0.15 per 100 ticks:
        // still 0.5 after 99 ticks, 0.65 at tick 100, and 1 after 400 dry ticks in total.
        w.ticks(99);
        assertEquals(0.5f, bonus(w.player, "blast_vulnerability"), 1e-6);
        // Sound vulnerability reads a flat 2 from the first ticks.
        assertEquals(2f, bonus(w.player, "sound_vulnerability"));
        w.tick();
        assertEquals(0.65f, bonus(w.player, "blast_vulnerability"), 1e-6);
        w.ticks(300);
        assertEquals(1f, bonus(w.player, "blast_vulnerability"), 1e-6);
        // Rain resets the value to 0.5 on the next tick and restarts the count, so 100 more dry
        // ticks give 0.65 again; water resets it the same way.
        w.player.setInRain(true);
        w.tick();
        assertEquals(0.5f, bonus(w.player, "blast_vulnerability"), 1e-6);
        w.player.setInRain(false);
        w.ticks(100);
        assertEquals(0.65f, bonus(w.player, "blast_vulnerability"), 1e-6);
        w.player.setInWater(true);
        w.tick();
        assertEquals(0.5f, bonus(w.player, "blast_vulnerability"), 1e-6);
    }

    @Test
    void clientSideCallsChangeNothing() {
        World w = world();
        // A separate client-side Level with its own player and zombie, never added to w. The
        // handlers are still taken from w, but everything they act on is client-side.
        Level client = new Level(true);
        AbstractClientPlayer p = new AbstractClientPlayer(client);
        p.m_6034_(0.5, 1, 0.5);
        client.m_7967_(p);
        Zombie z = zombie(client, 0.5, 3.5);
        p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1000));
        // Every node is activated directly on the client player, bypassing World.activate.
        for (String node : NODES) behavior(node).activate(p);
        for (int i = 0; i < 100; i++) {
            // For 100 rounds each innate ticks and attacks the zombie, and each flaw ticks, all
            // against the client player.
            w.innates.forEach(h -> { h.tick(p); h.onAttack(p, z); });
            w.flaws.forEach(h -> h.tick(p));
        }
        assertTrue(client.entities().isEmpty());
        assertTrue(client.sounds().isEmpty() && z.m_21220_().isEmpty() && z.m_21223_() == 20f);
        assertVec(0, 0, 0, z.m_20184_());
        // Only the effect given before the loop remains, so no handler added or removed an effect.
        assertEquals(List.of(MobEffects.f_19597_), p.m_21220_().stream().map(MobEffectInstance::m_19544_).toList());
        for (String key : List.of("corruption_resistance", "sound_resistance", "ice_resistance", "blast_vulnerability", "sound_vulnerability", "fire_vulnerability", "fall_vulnerability"))
            assertEquals(0f, bonus(p, key), key);
        // Nothing was queued on the task scheduler and no tentacle was recorded for the client
        // player.
        assertEquals(0, TaskSchedulerHelper.pending());
        assertNull(TidalTentacleUtil.getLastTentacle(p));
    }
}
