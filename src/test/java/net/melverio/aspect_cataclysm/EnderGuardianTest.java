/*
 * Tests the void element's nine skill nodes and its six passive bonus keys at Master rank in a
 * scripted host world. Each test builds a fresh World, activates a node or drives ticks, attacks
 * and hits, then checks hurt records, effects, velocities, positions and BonusHelper values. Small
 * assertion helpers check one hurt record, one effect or one vector at a time. The final two tests
 * show that targeted nodes skip invalid targets, and that nothing changes on a client-side Level.
 */
package net.melverio.aspect_cataclysm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import host.ExampleHost;
import host.ExampleHost.World;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.api.SkillAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank.SoulRank;
import net.melverio.shadow_slave.capabilities.providers.AspectComponentProvider;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.melverio.shadow_slave.helpers.TaskSchedulerHelper;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class EnderGuardianTest {
    /**
     * The nine void skill nodes; clientSideChangesNothing activates each of them on a client
     * player.
     */
    static final List<String> NODES = List.of("void_beam", "void_ward", "null_pulse", "altar_step", "guardians_gaze",
            "fracture_step", "cataclysmic_beam", "altars_judgment", "voidwalkers_veil");
    /**
     * The bonus keys the void innates and flaws write; each must read 0 for a client player.
     */
    static final List<String> KEYS = List.of("corruption_resistance", "mind_resistance", "wither_resistance",
            "fall_vulnerability", "blast_vulnerability", "sound_vulnerability");

    static World world() {
        ExampleHost.boot();
        return new World(ElementAPI.elements().get("void"), SoulRank.Master);
    }

    static Zombie zombie(World w, double x, double z) {
        Zombie m = Zombie.TYPE.m_20615_(w.level);
        m.m_6034_(x, 1, z);
        w.level.m_7967_(m);
        return m;
    }

    /**
     * Requires exactly one hurt record with this damage type and amount, and health lowered from
     * maximum by that same amount, within 1e-4.
     */
    static void assertHurt(LivingEntity e, String type, float amount) {
        assertEquals(1, e.hurts().size());
        assertEquals(type, e.hurts().get(0).source().typeKey().location().toString());
        assertEquals(amount, e.hurts().get(0).amount());
        assertEquals(e.m_21233_() - amount, e.m_21223_(), 1e-4);
    }

    static void assertEffect(LivingEntity e, MobEffect effect, int amplifier, int duration) {
        MobEffectInstance i = e.getEffect(effect);
        assertNotNull(i, effect.toString());
        assertEquals(amplifier, i.m_19564_());
        assertEquals(duration, i.m_19557_());
    }

    /**
     * The vector comes first here, ahead of the expected components.
     */
    static void assertVec(Vec3 p, double x, double y, double z) {
        assertEquals(x, p.f_82479_, 1e-6);
        assertEquals(y, p.f_82480_, 1e-6);
        assertEquals(z, p.f_82481_, 1e-6);
    }

    static float bonus(World w, String key) { return BonusHelper.get(w.player, key); }

    /**
     * Deals 1 damage to the player from a source built around w.mob; this triggers the hit-based
     * passives.
     */
    static void hitPlayer(World w) { w.player.m_6469_(w.level.m_269111_().m_269333_(w.mob), 1); }

    @Test
    void voidBeamLasersNearestMob() {
        World w = world();
        Zombie far = zombie(w, 0.5, 10.5);
        assertTrue(w.activate("void_beam", null));
        // The nearest mob takes 8 laser damage with the caster as source; the zombie 10 blocks out
        // takes none.
        assertHurt(w.mob, "cataclysm:laser", 8);
        assertEquals(w.player, w.mob.hurts().get(0).source().getEntity());
        assertTrue(far.hurts().isEmpty());
    }

    @Test
    void voidWardGrantsCorruptionResistanceAndSlowFallingFor300Ticks() {
        World w = world();
        w.innates.clear(); // guardians_ward writes the same key every tick
        assertTrue(w.activate("void_ward", null));
        assertEquals(0.5f, bonus(w, "corruption_resistance"));
        // The ward adds the f_19591_ effect at amplifier 0 for 300 ticks; the effect and the bonus
        // end together on the 300th tick.
        assertEffect(w.player, MobEffects.f_19591_, 0, 300);
        w.ticks(299);
        assertEquals(0.5f, bonus(w, "corruption_resistance"));
        w.tick();
        assertEquals(0f, bonus(w, "corruption_resistance"));
        assertNull(w.player.getEffect(MobEffects.f_19591_));
        // Recast as the 220-tick cooldown ends: the second ward keeps its full 300 ticks
        w.activate("void_ward", null);
        w.ticks(220);
        w.activate("void_ward", null);
        w.ticks(299);
        assertEquals(0.5f, bonus(w, "corruption_resistance"));
        w.tick();
        assertEquals(0f, bonus(w, "corruption_resistance"));
    }

    @Test
    void nullPulseKnocksAwayEveryoneNearWithoutDamage() {
        World w = world();
        Zombie east = zombie(w, 3.5, 0.5), far = zombie(w, 0.5, 8.5);
        assertTrue(w.activate("null_pulse", null));
        // Each entity in range is pushed 1 horizontally away from the caster plus 0.4 upward. The
        // mob to the south gets +1 on z, and the east zombie gets +1 on x.
        assertVec(w.mob.m_20184_(), 0, 0.4, 1);
        assertVec(east.m_20184_(), 1, 0.4, 0);
        assertTrue(w.mob.f_19864_);
        // The pulse deals no damage, the zombie 8 blocks away is not moved, and the caster is
        // never pushed.
        assertTrue(w.mob.hurts().isEmpty() && east.hurts().isEmpty());
        assertEquals(Vec3.ZERO, far.m_20184_());
        assertEquals(Vec3.ZERO, w.player.m_20184_());
    }

    @Test
    void altarStepMovesTenBlocksAlongFullLook() {
        World w = world();
        // Pitch -30 looks 30 degrees up along +z, so a 10-block step rises 10 * sin 30 = 5 and
        // moves 10 * cos 30 ≈ 8.66 on z.
        w.player.setRot(0, -30);
        w.player.f_19789_ = 5;
        assertTrue(w.activate("altar_step", null));
        assertVec(w.player.m_20182_(), 0.5, 1 + 5, 0.5 + 10 * Math.cos(Math.toRadians(30)));
        // The step resets f_19789_ from 5 to 0.
        assertEquals(0f, w.player.f_19789_);
    }

    @Test
    void altarAndFractureStepsStopShortOfBlocks() {
        World w = world();
        // Builds a stone wall at z = 5 that covers x from -2 to 2 and y from 1 to 3.
        for (int x = -2; x <= 2; x++) for (int y = 1; y <= 3; y++) w.level.setBlock(new BlockPos(x, y, 5), BlockState.STONE);
        assertTrue(w.activate("altar_step", null));
        // The step stops at z 4.5, half a block short of the wall instead of 10 blocks out.
        assertVec(w.player.m_20182_(), 0.5, 1, 4.5);
        w.player.setRot(0, 90); // looking down at the floor
        assertTrue(w.activate("altar_step", null));
        // Looking straight down into the floor, the step has no room and the player stays at 4.5.
        assertVec(w.player.m_20182_(), 0.5, 1, 4.5);
        w.player.m_6034_(0.5, 1, 0.5);
        // Back at the start with pitch 45, fracture step moves level toward the wall and also
        // stops at 4.5.
        w.player.setRot(0, 45);
        assertTrue(w.activate("fracture_step", null));
        assertVec(w.player.m_20182_(), 0.5, 1, 4.5);
    }

    @Test
    void guardiansGazeMarksAndWeakensNearestMob() {
        World w = world();
        Zombie far = zombie(w, 0.5, 10.5);
        assertTrue(w.activate("guardians_gaze", null));
        // The nearest mob gets f_19619_ at amplifier 0 for 200 ticks and f_19613_ at amplifier 1
        // for 100 ticks, but no damage; the far zombie gets no effect.
        assertEffect(w.mob, MobEffects.f_19619_, 0, 200);
        assertEffect(w.mob, MobEffects.f_19613_, 1, 100);
        assertTrue(w.mob.hurts().isEmpty());
        assertTrue(far.m_21220_().isEmpty());
    }

    @Test
    void fractureStepMovesSixBlocksLevelAndGrantsAbsorption() {
        World w = world();
        // Yaw 90 faces -x. Pitch 45 is ignored, so the step moves 6 blocks level to x = -5.5 and
        // grants f_19617_ for 60 ticks.
        w.player.setRot(90, 45);
        assertTrue(w.activate("fracture_step", null));
        assertVec(w.player.m_20182_(), 0.5 - 6, 1, 0.5);
        assertEffect(w.player, MobEffects.f_19617_, 0, 60);
    }

    @Test
    void cataclysmicBeamDeathLasersNearestMobBeyondVoidBeamRange() {
        World w = world();
        // The mob at 25 blocks is still hit, while the zombie 2 blocks past it is not, so only the
        // nearest target takes the 14 deathlaser damage.
        w.mob.m_6034_(0.5, 1, 25.5);
        Zombie farther = zombie(w, 0.5, 27.5);
        assertTrue(w.activate("cataclysmic_beam", null));
        assertHurt(w.mob, "cataclysm:deathlaser", 14);
        assertTrue(farther.hurts().isEmpty());
    }

    @Test
    void altarsJudgmentLasersEveryoneWithinSix() {
        World w = world();
        // Everyone within 6 blocks takes 10 laser damage: the mob 3 blocks away and the west
        // zombie 5 blocks away. The zombie 10 blocks out and the caster are spared.
        Zombie west = zombie(w, -4.5, 0.5), far = zombie(w, 0.5, 10.5);
        assertTrue(w.activate("altars_judgment", null));
        assertHurt(w.mob, "cataclysm:laser", 10);
        assertHurt(west, "cataclysm:laser", 10);
        assertTrue(far.hurts().isEmpty() && w.player.hurts().isEmpty());
    }

    @Test
    void voidwalkersVeilGrantsResistanceAndSpeedII() {
        World w = world();
        assertTrue(w.activate("voidwalkers_veil", null));
        // Both effects are given at amplifier 1 for 100 ticks.
        assertEffect(w.player, MobEffects.f_19606_, 1, 100);
        assertEffect(w.player, MobEffects.f_19596_, 1, 100);
    }

    @Test
    void guardiansWardRaisesCorruptionResistanceFor60TicksAfterAttack() {
        World w = world();
        w.tick();
        assertEquals(0.5f, bonus(w, "corruption_resistance"));
        // After an attack the resistance reads 0.8 through 60 ticks and falls back to 0.5 on the
        // 61st.
        w.attack(w.mob, 1);
        w.ticks(60);
        assertEquals(0.8f, bonus(w, "corruption_resistance"));
        w.tick();
        assertEquals(0.5f, bonus(w, "corruption_resistance"));
    }

    @Test
    void nullComposureRaisesMindResistanceFor60TicksAfterHit() {
        World w = world();
        w.tick();
        assertEquals(0.5f, bonus(w, "mind_resistance"));
        // After a hit the resistance reads 0.85 through 61 ticks and falls back to 0.5 on the
        // 62nd.
        hitPlayer(w);
        w.ticks(61);
        assertEquals(0.85f, bonus(w, "mind_resistance"));
        w.tick();
        assertEquals(0.5f, bonus(w, "mind_resistance"));
    }

    @Test
    void altarBoundRaisesWitherResistanceWhenNoMobNearAtCheck() {
        World w = world();
        w.tick();
        assertEquals(0.5f, bonus(w, "wither_resistance"));
        // The mob is moved 9 blocks off. The bonus stays at 0.5 for 19 more ticks and turns to 0.8
        // on the 20th.
        w.mob.m_6034_(0.5, 1, 9.5);
        w.ticks(19);
        assertEquals(0.5f, bonus(w, "wither_resistance"));
        w.tick();
        assertEquals(0.8f, bonus(w, "wither_resistance"));
    }

    @Test
    void voidFractureStacksFallVulnerabilityPerRealLanding() {
        World w = world();
        // Each real landing adds 0.33, up to three stacks (0.99); a fourth landing adds nothing.
        float[] expected = {0f, 0.33f, 0.66f, 0.99f, 0.99f};
        for (int i = 0; i < expected.length; i++) {
            w.player.f_19789_ = i == 0 ? 3 : 4; // a fall of exactly 3 is not a real fall
            // A landing is one tick with the fall value set, then one tick with it back at 0.
            w.tick();
            w.player.f_19789_ = 0;
            w.tick();
            assertEquals(expected[i], bonus(w, "fall_vulnerability"), 1e-6);
        }
        // 201 ticks after the last landing, every stack is gone.
        w.ticks(201);
        assertEquals(0f, bonus(w, "fall_vulnerability"));
    }

    @Test
    void unstableLatticeRaisesBlastVulnerabilityWhileAirborneOutOfWater() {
        World w = world();
        w.tick();
        assertEquals(0.5f, bonus(w, "blast_vulnerability"));
        // On ground the value is 0.5 and airborne it is 0.85; airborne in water it drops back to
        // 0.5.
        w.player.setOnGround(false);
        w.tick();
        assertEquals(0.85f, bonus(w, "blast_vulnerability"));
        w.player.setInWater(true);
        w.tick();
        assertEquals(0.5f, bonus(w, "blast_vulnerability"));
    }

    @Test
    void echoingHollowStacksSoundVulnerabilityPerHit() {
        World w = world();
        // Each hit adds 0.33, up to 0.99; 101 ticks after the last hit, the value is back to 0.
        for (float expected : new float[] {0.33f, 0.66f, 0.99f, 0.99f}) {
            hitPlayer(w);
            w.tick();
            assertEquals(expected, bonus(w, "sound_vulnerability"), 1e-6);
        }
        w.ticks(101);
        assertEquals(0f, bonus(w, "sound_vulnerability"));
    }

    @Test
    void targetedNodesSkipOutOfRangeUnseenAlliedAndNonMobs() {
        for (String node : List.of("void_beam", "guardians_gaze", "cataclysmic_beam")) {
            // There are four cases per node. Case 0 moves the mob 30 blocks off; case 1 builds a
            // 3-high stone column between caster and mob; case 2 puts both on team altar; case 3
            // swaps the mob for a server player at the same spot.
            for (int c = 0; c < 4; c++) {
                World w = world();
                LivingEntity target = w.mob;
                if (c == 0) w.mob.m_6034_(0.5, 1, 30.5);
                if (c == 1) for (int y = 1; y <= 3; y++) w.level.setBlock(new BlockPos(0, y, 2), BlockState.STONE);
                if (c == 2) {
                    var team = w.level.m_6188_().m_83492_("altar");
                    w.level.m_6188_().m_6546_(w.player.m_20149_(), team);
                    w.level.m_6188_().m_6546_(w.mob.m_20149_(), team);
                }
                if (c == 3) {
                    w.mob.discard();
                    target = new ServerPlayer(w.level);
                    target.m_6034_(0.5, 1, 3.5);
                    w.level.m_7967_(target);
                }
                // Activation still reports true, but the target gets no damage or effect and no
                // sound is played.
                assertTrue(w.activate(node, null));
                String where = node + " case " + c;
                assertTrue(target.hurts().isEmpty() && target.m_21220_().isEmpty(), where);
                assertTrue(w.level.sounds().isEmpty(), where);
            }
        }
    }

    @Test
    void clientSideChangesNothing() {
        World w = world();
        Level client = new Level(true);
        AbstractClientPlayer p = new AbstractClientPlayer(client);
        // The client player gets w's aspect component under the ASPECT capability, so the nodes
        // find the same aspect on it.
        p.attachCapability(AspectComponentProvider.ASPECT, w.aspect);
        p.m_6034_(0.5, 1, 0.5);
        client.m_7967_(p);
        Zombie mob = Zombie.TYPE.m_20615_(client);
        mob.m_6034_(0.5, 1, 3.5);
        client.m_7967_(mob);
        for (String node : NODES) SkillAPI.get(node).getModes().get(0).getBehavior().activate(p);
        p.f_20916_ = p.f_20917_ = 10;
        // The two passes set the fall value to 5 and then 0, the same shape as a real landing in
        // voidFractureStacksFallVulnerabilityPerRealLanding.
        for (float fall : new float[] {5, 0}) {
            p.f_19789_ = fall;
            w.innates.forEach(i -> { i.onAttack(p, mob); i.tick(p); });
            w.flaws.forEach(f -> f.tick(p));
        }
        // The player has not moved, the zombie has no effects, damage or velocity, and every
        // passive key reads 0.
        assertVec(p.m_20182_(), 0.5, 1, 0.5);
        assertTrue(p.m_21220_().isEmpty() && mob.m_21220_().isEmpty() && mob.hurts().isEmpty());
        assertEquals(Vec3.ZERO, mob.m_20184_());
        for (String key : KEYS) assertEquals(0f, BonusHelper.get(p, key), key);
        // No guardians_ward expiry entry is written to persistent data, no task is queued, and the
        // client level plays no sound.
        assertFalse(p.getPersistentData().contains("aspect_cataclysm:guardians_ward_expiry"));
        assertEquals(0, TaskSchedulerHelper.pending());
        assertTrue(client.sounds().isEmpty());
    }
}
