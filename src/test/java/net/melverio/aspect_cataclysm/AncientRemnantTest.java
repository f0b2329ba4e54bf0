/*
 * Checks the "remnant" element's nine kit nodes, its innates and its flaws against
 * ExampleHost.World. Each test builds a fresh Master-rank world; that boots the addon once and
 * clears the shared scheduler. The test then activates a node or ticks, and reads what the level
 * and entities recorded: hurts, effects, motion, sounds and bonus values. Small helpers turn those
 * records into short strings or booleans so each assertion compares one value.
 */
package net.melverio.aspect_cataclysm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import host.ExampleHost;
import host.ExampleHost.World;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.api.SkillAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank.SoulRank;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.capabilities.components.SoulCoreComponent;
import net.melverio.shadow_slave.capabilities.providers.SoulCoreComponentProvider;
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
import net.minecraft.world.scores.PlayerTeam;
import org.junit.jupiter.api.Test;

class AncientRemnantTest {
    /**
     * The bonus keys the remnant's innates and flaws write. The client-side test expects all of
     * them to stay 0.
     */
    static final List<String> KEYS = List.of("soul_resistance", "fire_resistance", "mind_resistance",
            "fire_vulnerability", "sound_vulnerability", "fall_vulnerability");

    /**
     * Boots before the lookup, because elements exist only after addon registration.
     */
    static Element element() {
        ExampleHost.boot();
        return ElementAPI.elements().get("remnant");
    }

    static World world() { return new World(element(), SoulRank.Master); }

    /**
     * Unlike the World's own mob, these zombies are not marked on ground. They are added to the
     * given level, which may be a client level.
     */
    static Zombie zombie(Level level, double x, double z) {
        Zombie zombie = Zombie.TYPE.m_20615_(level);
        zombie.m_6034_(x, 1, z);
        level.m_7967_(zombie);
        return zombie;
    }

    static float bonus(World w, String key) { return BonusHelper.get(w.player, key); }

    static String hurtBy(LivingEntity e) {
        // Reports the hurt count plus the first hurt's amount and damage type, for example "1x7.0
        // cataclysm:penetrate". It throws when nothing hurt the entity, so callers use it only
        // where a hit is expected.
        return e.hurts().size() + "x" + e.hurts().get(0).amount() + " " + e.hurts().get(0).source().typeKey().location();
    }

    static String effect(LivingEntity e, MobEffect effect) {
        MobEffectInstance i = e.getEffect(effect);
        // "none" when the effect is absent, otherwise m_19564_ and m_19557_, for example "amp 1
        // for 100".
        return i == null ? "none" : "amp " + i.m_19564_() + " for " + i.m_19557_();
    }

    static boolean touched(LivingEntity e) {
        // Any recorded hurt, any active effect or any nonzero motion length counts as touched.
        return !e.hurts().isEmpty() || !e.m_21220_().isEmpty() || e.m_20184_().m_82553_() > 0;
    }

    @Test
    void ancientSpearThrowHitsTheMob() {
        World w = world();
        assertTrue(w.activate("ancient_spear_throw", null));
        // The mob stands 3 blocks from the player. One hit of 7.0 must land, and it must be
        // attributed to the player, not to a projectile or null.
        assertEquals("1x7.0 cataclysm:penetrate", hurtBy(w.mob));
        assertSame(w.player, w.mob.hurts().get(0).source().getEntity());
        assertEquals("amp 1 for 100", effect(w.mob, MobEffects.f_19613_));
    }

    @Test
    void boneWardGivesSoulResistanceAndCleansesOneHarmfulEffectFor300Ticks() {
        World w = world();
        // remnants_endurance rewrites soul_resistance every tick; leave it out to see the ward alone
        w.innates.removeIf(i -> i.getId().equals("remnants_endurance"));
        // Three effects go on before the ward. Only f_19613_ is gone afterwards, so the ward
        // removes exactly that one and leaves the other two running.
        w.player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1000, 0));
        w.player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 1000, 0));
        w.player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1000, 0));
        w.activate("bone_ward", null);
        assertEquals(0.5f, bonus(w, "soul_resistance"));
        assertEquals("none", effect(w.player, MobEffects.f_19613_));
        assertNotEquals("none", effect(w.player, MobEffects.f_19597_));
        assertNotEquals("none", effect(w.player, MobEffects.f_19596_));
        // Counting from the cast, the bonus still holds after 299 ticks and reads 0 after tick
        // 300.
        w.ticks(299);
        assertEquals(0.5f, bonus(w, "soul_resistance"));
        w.tick();
        assertEquals(0f, bonus(w, "soul_resistance"));
        // Recast as the 200-tick cooldown ends: the second ward keeps its full 300 ticks
        w.activate("bone_ward", null);
        // The first recast expires 300 ticks after it was cast, which falls 100 ticks into the
        // second ward. The assertion after 299 more ticks shows that expiry does not cut the
        // second ward short.
        w.ticks(200);
        w.activate("bone_ward", null);
        w.ticks(299);
        assertEquals(0.5f, bonus(w, "soul_resistance"));
        w.tick();
        assertEquals(0f, bonus(w, "soul_resistance"));
    }

    @Test
    void sandveilGivesSpeedTwoAndInvisibility() {
        World w = world();
        w.activate("sandveil", null);
        // Amplifier 1, the second level, for 100 ticks. The other effect is amplifier 0 for 60.
        assertEquals("amp 1 for 100", effect(w.player, MobEffects.f_19596_));
        assertEquals("amp 0 for 60", effect(w.player, MobEffects.f_19609_));
    }

    @Test
    void cursedGraspWeakensAndCursesTheMob() {
        World w = world();
        w.activate("cursed_grasp", null);
        assertEquals("amp 1 for 160", effect(w.mob, MobEffects.f_19613_));
        assertEquals("amp 0 for 160", effect(w.mob, MobEffects.f_19590_));
    }

    @Test
    void tombReachPullsTheMobTowardTheCaster() {
        World w = world();
        w.activate("tomb_reach", null);
        // The mob stands at z 3.5 and the player at z 0.5, so the negative z motion of -1.2 points
        // toward the caster, with 0.3 upward.
        assertEquals("(0.00, 0.30, -1.20)", w.mob.m_20184_().toString());
        assertTrue(w.mob.f_19864_);
    }

    @Test
    void dustStepMovesEightAndHitsThePath() {
        World w = world();
        Zombie behind = zombie(w.level, 0.5, -4.5);
        // Set to 3 before the dash, so the later assertion of 0 shows the node resets it.
        w.player.f_19789_ = 3;
        w.activate("dust_step", null);
        // Exactly eight blocks along z, from 0.5 to 8.5. The mob at 3.5 lies on that path and
        // takes 5.0, while the zombie at -4.5 behind the start is untouched.
        assertEquals("(0.50, 1.00, 8.50)", w.player.m_20182_().toString());
        assertEquals(0f, w.player.f_19789_);
        assertEquals("1x5.0 cataclysm:penetrate", hurtBy(w.mob));
        assertFalse(touched(behind));
    }

    @Test
    void dustStepStopsShortOfBlocksAndSparesWhatIsBehind() {
        World w = world();
        // A stone wall at z 5 spans x -2 to 2 and y 1 to 3. The dash stops at 4.5, half a block
        // short, and the zombie at 7.5 beyond the wall is spared.
        for (int x = -2; x <= 2; x++) for (int y = 1; y <= 3; y++) w.level.setBlock(new BlockPos(x, y, 5), BlockState.STONE);
        Zombie walled = zombie(w.level, 0.5, 7.5);
        w.activate("dust_step", null);
        assertEquals("(0.50, 1.00, 4.50)", w.player.m_20182_().toString());
        assertEquals("1x5.0 cataclysm:penetrate", hurtBy(w.mob));
        assertFalse(touched(walled));
    }

    @Test
    void remnantsRoarWeakensAndSlowsOthersWithin8() {
        World w = world();
        // At z 9.5 it is 9 blocks from the player, past the 8-block reach.
        Zombie far = zombie(w.level, 0.5, 9.5);
        w.activate("remnants_roar", null);
        assertEquals("amp 1 for 140", effect(w.mob, MobEffects.f_19613_));
        assertEquals("amp 1 for 140", effect(w.mob, MobEffects.f_19597_));
        // The caster gets none of the effects it spreads.
        assertTrue(w.player.m_21220_().isEmpty());
        assertFalse(touched(far));
    }

    @Test
    void remnantsWrathHitsOthersWithin7() {
        World w = world();
        // At z 8.5 this zombie is 8 blocks away, just past the reach of 7.
        Zombie far = zombie(w.level, 0.5, 8.5);
        w.activate("remnants_wrath", null);
        assertEquals("1x12.0 cataclysm:penetrate", hurtBy(w.mob));
        // The hit of 12.0 leaves the mob at 20 - 12 = 8 health, and the caster keeps its full 20.
        assertEquals(8f, w.mob.m_21223_());
        assertEquals(20f, w.player.m_21223_());
        assertFalse(touched(far));
    }

    @Test
    void eternalGuardGivesAbsorptionThreeAndResistance() {
        World w = world();
        w.activate("eternal_guard", null);
        // Amplifier 2 is the third level, for 300 ticks, alongside amplifier 0 for 100.
        assertEquals("amp 2 for 300", effect(w.player, MobEffects.f_19617_));
        assertEquals("amp 0 for 100", effect(w.player, MobEffects.f_19606_));
    }

    @Test
    void targetedNodesPickTheNearestVisibleUnalliedMobOnly() {
        for (String id : List.of("ancient_spear_throw", "cursed_grasp", "tomb_reach")) {
            World w = world();
            // farther is at 8.5, farther than the mob at 3.5. ally at 2 is nearer but joins the
            // player's team. hidden is at -1.5 behind a stone at (0, 2, -1). The other
            // ServerPlayer sits 2 blocks along x. Only the mob may be touched.
            Zombie farther = zombie(w.level, 0.5, 8.5), ally = zombie(w.level, 0.5, 2), hidden = zombie(w.level, 0.5, -1.5);
            w.level.setBlock(new BlockPos(0, 2, -1), BlockState.STONE);
            PlayerTeam team = w.level.m_6188_().m_83492_("tomb");
            w.level.m_6188_().m_6546_(w.player.m_20149_(), team);
            w.level.m_6188_().m_6546_(ally.m_20149_(), team);
            ServerPlayer other = new ServerPlayer(w.level);
            other.m_6034_(2.5, 1, 0.5);
            w.level.m_7967_(other);
            w.activate(id, null);
            assertTrue(touched(w.mob), id);
            for (LivingEntity e : List.of(farther, ally, hidden, other, w.player)) assertFalse(touched(e), id + " " + e);
        }
    }

    @Test
    void targetedNodesDoNothingWithNoMobInRange() {
        // Each node's reach is paired with it: 16 for two nodes, 12 for tomb_reach.
        for (Map.Entry<String, Double> node : Map.of("ancient_spear_throw", 16.0, "cursed_grasp", 16.0, "tomb_reach", 12.0).entrySet()) {
            World w = world();
            // The mob is put reach + 1 blocks from the player along z, for example z 13.5 for
            // tomb_reach. Activation still succeeds but touches nothing and plays no sound.
            w.mob.m_6034_(0.5, 1, node.getValue() + 1.5);
            assertTrue(w.activate(node.getKey(), null));
            assertFalse(touched(w.mob), node.getKey());
            assertTrue(w.level.sounds().isEmpty(), node.getKey());
        }
    }

    @Test
    void remnantsEnduranceRisesBelowTwentyPercentEssence() {
        World w = world();
        w.tick();
        assertEquals(0.5f, bonus(w, "soul_resistance"));
        // 199 of 1000 is 19.9%, below 20%, so the bonus rises to 0.75. At exactly 200, 20%, it
        // falls back to 0.5, so the threshold is strict.
        w.soul.setSoulEssence(199);
        w.tick();
        assertEquals(0.75f, bonus(w, "soul_resistance"));
        w.soul.setSoulEssence(200);
        w.tick();
        assertEquals(0.5f, bonus(w, "soul_resistance"));
        // This player has no soul core attached, and the innate then writes the base 0.5 rather
        // than failing.
        ServerPlayer soulless = new ServerPlayer(w.level);
        w.innates.stream().filter(i -> i.getId().equals("remnants_endurance")).findFirst().orElseThrow().tick(soulless);
        assertEquals(0.5f, BonusHelper.get(soulless, "soul_resistance"));
    }

    @Test
    void sunbakedHideRisesInDaylightUnderOpenSky() {
        World w = world();
        w.tick();
        // The default time with open sky gives 0.75. A block at y 5 over the player drops it to
        // 0.5. With the sky clear again, day time 13000 also keeps it at 0.5.
        assertEquals(0.75f, bonus(w, "fire_resistance"));
        w.level.setBlock(new BlockPos(0, 5, 0), BlockState.STONE);
        w.tick();
        assertEquals(0.5f, bonus(w, "fire_resistance"));
        w.level.setBlock(new BlockPos(0, 5, 0), BlockState.AIR);
        w.level.setDayTime(13000);
        w.tick();
        assertEquals(0.5f, bonus(w, "fire_resistance"));
    }

    @Test
    void ancientCalmReturns100TicksAfterTheLastHit() {
        World w = world();
        // At the start, the bonus appears on tick 100.
        w.ticks(99);
        assertEquals(0f, bonus(w, "mind_resistance"));
        w.tick();
        assertEquals(0.5f, bonus(w, "mind_resistance"));
        // After a hit it stays 0 for 100 further ticks and returns on the 101st.
        w.player.m_6469_(w.level.m_269111_().m_269333_(w.mob), 1);
        w.tick();
        assertEquals(0f, bonus(w, "mind_resistance"));
        w.ticks(99);
        assertEquals(0f, bonus(w, "mind_resistance"));
        w.tick();
        assertEquals(0.5f, bonus(w, "mind_resistance"));
    }

    @Test
    void cursedBonesStacksPerHitUpToThreeAndLapses() {
        World w = world();
        // Each hit adds 0.25 up to three stacks. The fourth hit keeps 0.75.
        for (float expected : new float[] {0.25f, 0.5f, 0.75f, 0.75f}) {
            w.player.m_6469_(w.level.m_269111_().m_269333_(w.mob), 1);
            w.tick();
            assertEquals(expected, bonus(w, "fire_vulnerability"));
        }
        // Counting from the fourth hit, the stacks still hold after 101 ticks and are gone after
        // 102.
        w.ticks(100);
        assertEquals(0.75f, bonus(w, "fire_vulnerability"));
        w.tick();
        assertEquals(0f, bonus(w, "fire_vulnerability"));
    }

    @Test
    void hollowMarrowRisesStandingStill() {
        World w = world();
        w.tick();
        // 1.0 while still; after m_20334_(0.1, 0, 0) it reads 0.5.
        assertEquals(1.0f, bonus(w, "sound_vulnerability"));
        w.player.m_20334_(0.1, 0, 0);
        w.tick();
        assertEquals(0.5f, bonus(w, "sound_vulnerability"));
    }

    @Test
    void unsteadyGaitRisesSprinting() {
        World w = world();
        w.tick();
        // The base of 0.5 rises to 0.75 once the player is sprinting.
        assertEquals(0.5f, bonus(w, "fall_vulnerability"));
        w.player.setSprinting(true);
        w.tick();
        assertEquals(0.75f, bonus(w, "fall_vulnerability"));
    }

    @Test
    void clientSideChangesNothing() {
        World w = world();
        // A client level (Level(true)) with 200 ticks of time. The player here gets low essence,
        // an effect, a sprint and a nearby zombie, so each branch would fire if client-side code
        // were not ignored.
        Level client = new Level(true);
        for (int i = 0; i < 200; i++) client.advanceTime();
        AbstractClientPlayer p = new AbstractClientPlayer(client);
        p.m_6034_(0.5, 1, 0.5);
        client.m_7967_(p);
        SoulCoreComponent soul = new SoulCoreComponent();
        soul.setMaxSoulEssence(1000);
        soul.setSoulEssence(100);
        p.attachCapability(SoulCoreComponentProvider.SOUL_CORE, soul);
        p.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 1000, 0));
        p.f_20916_ = p.f_20917_ = 10;
        p.setSprinting(true);
        Zombie z = zombie(client, 0.5, 2.5);
        // Takes the first kit's slot keys and expects nine nodes.
        List<String> nodes = ElementAPI.kits(element()).values().iterator().next().get().getSlots().keySet().stream().toList();
        assertEquals(9, nodes.size());
        // Calls each first mode's activate directly, skipping canActivate. The client-side guard
        // must therefore hold inside activate itself.
        for (String id : nodes) SkillAPI.get(id).getModes().get(0).getBehavior().activate(p);
        for (String id : ElementAPI.innates(element()).keySet()) {
            // The server world's innate and flaw instances are reused on the client player. This
            // shows that ticking them client-side writes nothing.
            w.innates.stream().filter(i -> i.getId().equals(id)).findFirst().orElseThrow().tick(p);
        }
        for (String id : ElementAPI.flaws(element()).keySet()) {
            w.flaws.stream().filter(f -> f.getId().equals(id)).findFirst().orElseThrow().tick(p);
        }
        for (String key : KEYS) assertEquals(0f, BonusHelper.get(p, key), key);
        assertEquals(List.of(MobEffects.f_19613_), p.m_21220_().stream().map(MobEffectInstance::m_19544_).toList());
        assertEquals("(0.50, 1.00, 0.50)", p.m_20182_().toString());
        assertFalse(touched(z));
        assertTrue(client.sounds().isEmpty());
        // No node may leave a task in the shared scheduler when run on the client.
        assertEquals(0, TaskSchedulerHelper.pending());
    }
}
