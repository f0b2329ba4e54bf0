/*
 * Exercises the monstrosity element at Awakened rank, with each test building its own World
 * through static helpers. Skills are activated by node id and judged by formatted hit summaries,
 * Vec3 strings, attribute values and effects. Innates and flaws are judged by their bonus keys
 * across tick thresholds and hits. A final client-side run calls every kit node, innate and flaw
 * and expects nothing changed. It then moves the client player into the server level to show that
 * no attack boost was left behind.
 */
package net.melverio.aspect_cataclysm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import host.ExampleHost;
import host.ExampleHost.World;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.api.SkillAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank.SoulRank;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.melverio.shadow_slave.helpers.TaskSchedulerHelper;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class NetheriteMonstrosityTest {
    /**
     * The seven bonus keys that the client-side test requires to stay at 0 for the client player.
     */
    static final List<String> KEYS = List.of("wither_resistance", "mind_resistance", "blast_resistance",
            "blast_vulnerability", "fall_vulnerability", "fire_vulnerability", "fire_resistance");

    /**
     * Boots the host on every call before the lookup, so callers such as the client test need no
     * separate boot.
     */
    static Element element() {
        ExampleHost.boot();
        return ElementAPI.elements().get("monstrosity");
    }

    static World world() { return new World(element(), SoulRank.Awakened); }

    static Zombie zombie(Level level, double x, double z) {
        Zombie zombie = Zombie.TYPE.m_20615_(level);
        zombie.m_6034_(x, 1, z);
        level.m_7967_(zombie);
        return zombie;
    }

    static float bonus(World w, String key) { return BonusHelper.get(w.player, key); }

    /**
     * The base value is 1.0. Skill tests read their modifiers as the difference from it.
     */
    static double attack(LivingEntity e) { return e.m_21051_(Attributes.f_22281_).getValue(); }

    /**
     * Formats count, first amount and first damage type, for example "1x5.0 cataclysm:shredder".
     * An entity with no hits makes get(0) throw rather than return a string.
     */
    static String hurtBy(LivingEntity e) {
        return e.hurts().size() + "x" + e.hurts().get(0).amount() + " " + e.hurts().get(0).source().typeKey().location();
    }

    @Test
    void monstrousSlamHitsAndKnocksBackOthersWithin4point5() {
        World w = world();
        Zombie far = zombie(w.level, 0.5, 10.5);
        assertTrue(w.activate("monstrous_slam", null));
        assertEquals("1x5.0 cataclysm:shredder", hurtBy(w.mob));
        // A 5-point hit leaves the 20-health mob at 15, while the user keeps all 20.
        assertEquals(15f, w.mob.m_21223_());
        assertEquals("(0.00, 0.50, 1.00)", w.mob.m_20184_().toString());
        assertTrue(w.mob.f_19864_);
        assertEquals(20f, w.player.m_21223_());
        assertTrue(far.hurts().isEmpty());
    }

    @Test
    void ironBulwarkGivesResistanceTwo() {
        World w = world();
        w.activate("iron_bulwark", null);
        MobEffectInstance res = w.player.getEffect(MobEffects.f_19606_);
        assertEquals(1, res.m_19564_());
        assertEquals(140, res.m_19557_());
    }

    @Test
    void heavyFootingAddsKnockbackResistanceFor200Ticks() {
        World w = world();
        w.activate("heavy_footing", null);
        // The value is 1.0 for 199 ticks and drops to 0.0 on the 200th.
        assertEquals(1.0, w.player.m_21051_(Attributes.f_22278_).getValue());
        w.ticks(199);
        assertEquals(1.0, w.player.m_21051_(Attributes.f_22278_).getValue());
        w.tick();
        assertEquals(0.0, w.player.m_21051_(Attributes.f_22278_).getValue());
    }

    @Test
    void infernalSurgeAddsAttackAndFireResistanceFor200Ticks() {
        World w = world();
        w.activate("infernal_surge", null);
        // Surge adds 3 to the base 1.0, and the fire_resistance bonus expires on the same tick.
        assertEquals(4.0, attack(w.player));
        assertEquals(1.0f, bonus(w, "fire_resistance"));
        w.ticks(199);
        assertEquals(4.0, attack(w.player));
        w.tick();
        assertEquals(1.0, attack(w.player));
        assertEquals(0f, bonus(w, "fire_resistance"));
    }

    @Test
    void moltenFistsAddsAttackAndIgnitesWithin2point5() {
        World w = world();
        Zombie far = zombie(w.level, 0.5, 6.5);
        w.activate("molten_fists", null);
        // Fists adds 2.5 to the base 1.0. The mob within reach is ignited, while the zombie at z =
        // 6.5 and the user are not.
        assertEquals(3.5, attack(w.player));
        assertTrue(w.mob.m_6060_());
        assertFalse(far.m_6060_());
        assertFalse(w.player.m_6060_());
        w.ticks(200);
        assertEquals(1.0, attack(w.player));
    }

    @Test
    void wreckingChargeMovesSevenAndHitsThePath() {
        World w = world();
        Zombie behind = zombie(w.level, 0.5, -4.5);
        // The 3 set here is asserted back to 0 after the charge.
        w.player.f_19789_ = 3;
        w.activate("wrecking_charge", null);
        // Seven blocks along z, from 0.5 to 7.5. The mob on the path takes 7 and is pushed with
        // (0, 0.4, 1), while the zombie behind the start is spared.
        assertEquals("(0.50, 1.00, 7.50)", w.player.m_20182_().toString());
        assertEquals(0f, w.player.f_19789_);
        assertEquals("1x7.0 cataclysm:shredder", hurtBy(w.mob));
        assertEquals("(0.00, 0.40, 1.00)", w.mob.m_20184_().toString());
        assertTrue(behind.hurts().isEmpty());
    }

    @Test
    void wreckingChargeStopsShortOfBlocks() {
        World w = world();
        // Stone wall across z = 5 stops the charge at 4.5 and shields the zombie at 7.5.
        for (int x = -2; x <= 2; x++) for (int y = 1; y <= 3; y++) w.level.setBlock(new BlockPos(x, y, 5), BlockState.STONE);
        Zombie walled = zombie(w.level, 0.5, 7.5);
        w.activate("wrecking_charge", null);
        assertEquals("(0.50, 1.00, 4.50)", w.player.m_20182_().toString());
        assertTrue(walled.hurts().isEmpty());
    }

    @Test
    void repeatedCastsAddNoSecondModifierAndSurgeStacksWithFists() {
        World w = world();
        for (String id : List.of("heavy_footing", "infernal_surge", "molten_fists", "heavy_footing", "infernal_surge", "molten_fists")) {
            assertTrue(w.activate(id, null));
        }
        // 6.5 is 1.0 + 3 from surge + 2.5 from fists, each counted once. The knockback value stays
        // at 1.0 after heavy_footing runs twice.
        assertEquals(6.5, attack(w.player));
        assertEquals(1.0, w.player.m_21051_(Attributes.f_22278_).getValue());
    }

    @Test
    void monstrousResilienceRisesBelowThirtyPercentHealth() {
        World w = world();
        // Health 6 of 20 is exactly 30% and gives 0.5. Health 5 is below it and gives 0.85.
        w.player.setHealth(6);
        w.tick();
        assertEquals(0.5f, bonus(w, "wither_resistance"));
        w.player.setHealth(5);
        w.tick();
        assertEquals(0.85f, bonus(w, "wither_resistance"));
    }

    @Test
    void ironWillRisesWhenThreeMobsAreNearAtTheHundredTickCheck() {
        World w = world();
        w.tick();
        assertEquals(0.5f, bonus(w, "mind_resistance"));
        // Together with the World's mob these two make three zombies near the user.
        Zombie a = zombie(w.level, 3.5, 0.5), b = zombie(w.level, -2.5, 0.5);
        w.ticks(99);
        assertEquals(0.5f, bonus(w, "mind_resistance"));
        w.tick();
        // The rise shows only on the 101st tick of the test, not the 100th. After the discards the
        // drop waits in the same way until tick 201.
        assertEquals(0.85f, bonus(w, "mind_resistance"));
        a.discard();
        b.discard();
        w.ticks(99);
        assertEquals(0.85f, bonus(w, "mind_resistance"));
        w.tick();
        assertEquals(0.5f, bonus(w, "mind_resistance"));
    }

    @Test
    void thickPlatingHoldsFortyTicksAfterAnAttack() {
        World w = world();
        w.tick();
        assertEquals(0.5f, bonus(w, "blast_resistance"));
        w.attack(w.mob, 1);
        // The 0.8 boost holds through 40 ticks after the attack and ends on the 41st.
        w.ticks(40);
        assertEquals(0.8f, bonus(w, "blast_resistance"));
        w.tick();
        assertEquals(0.5f, bonus(w, "blast_resistance"));
    }

    @Test
    void lumberingBulkRisesStandingStill() {
        World w = world();
        w.tick();
        assertEquals(0.85f, bonus(w, "blast_vulnerability"));
        // A non-zero m_20334_ value of 0.1 on x is enough to drop the bonus from 0.85 to 0.5.
        w.player.m_20334_(0.1, 0, 0);
        w.tick();
        assertEquals(0.5f, bonus(w, "blast_vulnerability"));
    }

    @Test
    void creakingJointsRisesOnlySprintingAirborne() {
        World w = world();
        // Sprinting on the ground gives 0.5. Only sprinting while off the ground raises it to
        // 0.85, and stopping the sprint drops it again.
        w.player.setSprinting(true);
        w.tick();
        assertEquals(0.5f, bonus(w, "fall_vulnerability"));
        w.player.setOnGround(false);
        w.tick();
        assertEquals(0.85f, bonus(w, "fall_vulnerability"));
        w.player.setSprinting(false);
        w.tick();
        assertEquals(0.5f, bonus(w, "fall_vulnerability"));
    }

    @Test
    void exposedSeamsStacksPerHitUpToThreeAndLapses() {
        World w = world();
        // Each 1-point hit is ticked once before the check and adds 0.25, up to a cap of 0.75.
        // After the last hit the stack holds 100 ticks and clears on the next.
        for (float expected : new float[] {0.25f, 0.5f, 0.75f, 0.75f}) {
            w.player.m_6469_(w.level.m_269111_().m_269333_(w.mob), 1);
            w.tick();
            assertEquals(expected, bonus(w, "fire_vulnerability"));
        }
        w.ticks(100);
        assertEquals(0.75f, bonus(w, "fire_vulnerability"));
        w.tick();
        assertEquals(0f, bonus(w, "fire_vulnerability"));
    }

    @Test
    void clientSideChangesNothing() {
        World w = world();
        Level client = new Level(true);
        AbstractClientPlayer p = new AbstractClientPlayer(client);
        p.m_6034_(0.5, 1, 0.5);
        client.m_7967_(p);
        Zombie z = zombie(client, 0.5, 2.5);
        p.setSprinting(true);
        // Sprinting, health 1 and the two fields set to 10 put the client player in states the
        // server-side code would react to.
        p.setHealth(1);
        p.f_20916_ = p.f_20917_ = 10;
        // Takes the first kit of the element, which must hold six nodes. Only the first mode of
        // each node is activated.
        List<String> nodes = ElementAPI.kits(element()).values().iterator().next().get().getSlots().keySet().stream().toList();
        assertEquals(6, nodes.size());
        for (String id : nodes) SkillAPI.get(id).getModes().get(0).getBehavior().activate(p);
        for (String id : ElementAPI.innates(element()).keySet()) {
            // Finds each innate and flaw in the server World by id, so an id the element lists but
            // the World lacks fails through orElseThrow.
            var innate = w.innates.stream().filter(i -> i.getId().equals(id)).findFirst().orElseThrow();
            innate.onAttack(p, z);
            innate.tick(p);
        }
        for (String id : ElementAPI.flaws(element()).keySet()) {
            w.flaws.stream().filter(f -> f.getId().equals(id)).findFirst().orElseThrow().tick(p);
        }
        for (String key : KEYS) assertEquals(0f, BonusHelper.get(p, key), key);
        assertTrue(p.m_21220_().isEmpty());
        assertEquals(1.0, attack(p));
        assertEquals(0.0, p.m_21051_(Attributes.f_22278_).getValue());
        assertEquals("(0.50, 1.00, 0.50)", p.m_20182_().toString());
        assertFalse(z.m_6060_());
        assertEquals("(0.00, 0.00, 0.00)", z.m_20184_().toString());
        assertEquals(0, TaskSchedulerHelper.pending());
        // the client-side hit must have left no boost for the server to find
        p.setLevel(w.level);
        w.tick();
        w.innates.stream().filter(i -> i.getId().equals("thick_plating")).findFirst().orElseThrow().tick(p);
        // Reading 0.5 rather than 0.8 shows the earlier client-side onAttack recorded nothing that
        // thick_plating picks up on the server.
        assertEquals(0.5f, BonusHelper.get(p, "blast_resistance"));
    }
}
