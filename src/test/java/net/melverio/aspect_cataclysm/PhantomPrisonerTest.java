/*
 * Exercises the ice element, at Master rank unless a test asks otherwise. Skills are judged by the
 * entities they add, with their owners, casters, damage and motion, and by toggled effects,
 * transformation state and soul essence drain. Innates and flaws are looked up by id, which also
 * asserts they exist. Their bonus keys are then checked across health, essence, idle and hit
 * thresholds. Two tests probe refusals: a mob as user, a null rank, and client-side calls, where
 * only the two toggle skills may leave effects.
 */
package net.melverio.aspect_cataclysm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.github.L_Ender.cataclysm.entity.effect.ScreenShake_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Axe_Blade_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Phantom_Arrow_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Phantom_Halberd_Entity;
import com.github.L_Ender.cataclysm.init.ModEntities;
import host.ExampleHost.World;
import net.melverio.aspect_cataclysm.registry.ModEffects;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.api.SkillAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank.SoulRank;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.capabilities.components.AspectComponent;
import net.melverio.shadow_slave.capabilities.components.SoulCoreComponent;
import net.melverio.shadow_slave.capabilities.providers.AspectComponentProvider;
import net.melverio.shadow_slave.capabilities.providers.SoulCoreComponentProvider;
import net.melverio.shadow_slave.handlers.TransformationHandler;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.melverio.shadow_slave.helpers.TaskSchedulerHelper;
import net.melverio.shadow_slave.skills.SkillBehavior;
import net.melverio.shadow_slave.skills.SkillMode;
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
import org.junit.jupiter.api.Test;

class PhantomPrisonerTest {
    static Element ice() { return ElementAPI.elements().get("ice"); }

    static World world(SoulRank rank) { return new World(ice(), rank); }

    static World world() { return world(SoulRank.Master); }

    /**
     * Returns every entity of that class in the level, not only those spawned by the latest call,
     * so counts cover the whole level.
     */
    static <T> List<T> added(World w, Class<T> type) {
        return w.level.entities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Places the zombie at x 0.5, so tests only vary its distance along z.
     */
    static Zombie zombie(Level level, double z) {
        Zombie mob = Zombie.TYPE.m_20615_(level);
        mob.m_6034_(0.5, 1, z);
        level.m_7967_(mob);
        return mob;
    }

    /**
     * Throws when the id is absent. Several tests call this and innate() only for that check and
     * discard the result.
     */
    static FlawDefinition flaw(World w, String id) { return w.flaws.stream().filter(f -> f.getId().equals(id)).findFirst().orElseThrow(); }

    static InnateAbilityDefinition innate(World w, String id) { return w.innates.stream().filter(i -> i.getId().equals(id)).findFirst().orElseThrow(); }

    /**
     * Throws if the node has no mode with that name, since getMode's result is used directly.
     */
    static SkillBehavior behavior(String node, String mode) { return SkillAPI.get(node).getMode(mode).getBehavior(); }

    static float bonus(LivingEntity e, String key) { return BonusHelper.get(e, key); }

    static void assertEffect(LivingEntity e, MobEffect effect, int amplifier, int duration) {
        MobEffectInstance i = e.getEffect(effect);
        assertNotNull(i, effect + " missing");
        assertEquals(amplifier, i.m_19564_());
        assertEquals(duration, i.m_19557_());
    }

    @Test
    void phantomCoatTogglesSoulInfusedByRank() {
        World w = world();
        MobEffect infused = ModEffects.SOUL_INFUSED.get();
        assertTrue(w.activate("phantom_coat", null));
        // At Master rank the toggle gives amplifier 3 for 3600 ticks. One tick later soul_bonus
        // reads 0.4, and a second cast removes the effect.
        assertEffect(w.player, infused, 3, 3600);
        w.tick();
        assertEquals(0.4f, bonus(w.player, "soul_bonus"), 1e-6);
        w.activate("phantom_coat", null);
        assertNull(w.player.getEffect(infused));
    }

    @Test
    void frostBiteAddsTwoAttackForTwoHundredTicks() {
        World w = world();
        w.activate("frost_bite", null);
        assertEquals(3.0, w.player.m_21051_(Attributes.f_22281_).getValue());
        w.ticks(199);
        assertEquals(3.0, w.player.m_21051_(Attributes.f_22281_).getValue());
        w.tick();
        assertEquals(1.0, w.player.m_21051_(Attributes.f_22281_).getValue());
        // Recast as the 160-tick cooldown ends: the second cast keeps its full 200 ticks
        w.activate("frost_bite", null);
        // A 160-tick wait before recasting must succeed, and the recast still gives the full 200
        // ticks from its own cast.
        w.ticks(160);
        w.activate("frost_bite", null);
        w.ticks(199);
        assertEquals(3.0, w.player.m_21051_(Attributes.f_22281_).getValue());
        w.tick();
        assertEquals(1.0, w.player.m_21051_(Attributes.f_22281_).getValue());
    }

    @Test
    void glacialWardGivesAbsorptionTwo() {
        World w = world();
        w.activate("glacial_ward", null);
        assertEffect(w.player, MobEffects.f_19617_, 1, 400);
    }

    @Test
    void phantomFormTogglesAndLastsLongerWithRank() {
        World w = world();
        MobEffect form = ModEffects.PHANTOM_FORM.get();
        w.activate("phantom_form", null);
        assertEffect(w.player, form, 0, 10800);
        w.activate("phantom_form", null);
        assertNull(w.player.getEffect(form));
        w.aspect.setSoulRank(SoulRank.Sleeper);
        w.activate("phantom_form", null);
        // After the first cast's toggle removed the form, a cast at Sleeper rank gives 3600 ticks
        // instead of Master's 10800.
        assertEffect(w.player, form, 0, 3600);
    }

    @Test
    void wintersGraspSlowsOthersWithinSixBlocks() {
        World w = world();
        Zombie far = zombie(w.level, 8);
        w.activate("winters_grasp", null);
        assertEffect(w.mob, MobEffects.f_19597_, 2, 120);
        assertEffect(w.mob, MobEffects.f_19599_, 1, 120);
        // The zombie at z = 8 is beyond six blocks, and the user must also gain no effect.
        assertTrue(far.m_21220_().isEmpty());
        assertTrue(w.player.m_21220_().isEmpty());
    }

    @Test
    void hollowStrideGivesSpeedAndInvisibility() {
        World w = world();
        w.activate("hollow_stride", null);
        assertEffect(w.player, MobEffects.f_19596_, 1, 100);
        assertEffect(w.player, MobEffects.f_19609_, 0, 60);
    }

    @Test
    void phantomBarrageFiresRankArrowsOwnedByUser() {
        World w = world();
        assertTrue(w.activate("phantom_control", "phantom_barrage"));
        List<Phantom_Arrow_Entity> arrows = added(w, Phantom_Arrow_Entity.class);
        // Master rank fires five arrows, each owned by the user. The third one travels with z
        // motion 2.5.
        assertEquals(5, arrows.size());
        arrows.forEach(a -> assertSame(w.player, a.getOwner()));
        assertEquals(2.5, arrows.get(2).m_20184_().f_82481_, 1e-9);
    }

    @Test
    void soulWaveSendsBladeFansAndShakes() {
        World w = world();
        w.activate("phantom_control", "soul_wave");
        List<Axe_Blade_Entity> blades = added(w, Axe_Blade_Entity.class);
        // Master rank gives eight blades of damage 2 plus one screen shake. A separate Awakened
        // World gets four blades of damage 1.
        assertEquals(8, blades.size());
        blades.forEach(b -> { assertSame(w.player, b.getCaster()); assertEquals(2f, b.getDamage()); });
        assertEquals(1, added(w, ScreenShake_Entity.class).size());
        World low = world(SoulRank.Awakened);
        low.activate("phantom_control", "soul_wave");
        assertEquals(4, added(low, Axe_Blade_Entity.class).size());
        added(low, Axe_Blade_Entity.class).forEach(b -> assertEquals(1f, b.getDamage()));
    }

    @Test
    void phantomBladesRiseOnlyOverSolidGround() {
        World w = world();
        w.activate("phantom_control", "phantom_blades");
        List<Phantom_Halberd_Entity> all = added(w, Phantom_Halberd_Entity.class);
        // On the flat ground 35 halberds rise, each owned by the user, with damage 5 and at 1.0
        // from m_20186_.
        assertEquals(35, all.size());
        all.forEach(h -> { assertSame(w.player, h.getOwner()); assertEquals(5f, h.getDamage()); assertEquals(1.0, h.m_20186_()); });
        World half = world();
        // Clears the y = 0 layer for x from −32 to −1, so every halberd left must sit at x ≥ 0 and
        // the total must fall strictly between 0 and 35.
        for (int x = -32; x < 0; x++) for (int z = -32; z <= 32; z++) half.level.setBlock(new BlockPos(x, 0, z), BlockState.AIR);
        half.activate("phantom_control", "phantom_blades");
        List<Phantom_Halberd_Entity> some = added(half, Phantom_Halberd_Entity.class);
        assertTrue(some.size() > 0 && some.size() < 35, "halberds: " + some.size());
        some.forEach(h -> assertTrue(h.m_20185_() >= 0, "halberd over air at x=" + h.m_20185_()));
    }

    @Test
    void soulKingDrainsEssenceThenDropsForm() {
        World w = world();
        w.soul.setSoulEssence(35);
        w.activate("soul_king", null);
        assertSame(ModEntities.MALEDICTUS.get(), TransformationHandler.getTransformationType(w.player));
        w.ticks(2);
        // The drain is 10 per tick: 35, 25, 15 over two ticks. The third tick leaves 5 and ends
        // the form, and three more ticks take nothing further.
        assertEquals(15, w.soul.getSoulEssence());
        assertNotNull(TransformationHandler.getTransformationType(w.player));
        w.tick();
        assertEquals(5, w.soul.getSoulEssence());
        assertNull(TransformationHandler.getTransformationType(w.player));
        w.ticks(3);
        assertEquals(5, w.soul.getSoulEssence());
    }

    @Test
    void soulKingDropsFormWhenEssenceIsSpentBetweenTicks() {
        World w = world();
        w.soul.setSoulEssence(35);
        w.activate("soul_king", null);
        w.tick();
        // With 4 left, below the 10 the next drain needs, the next tick ends the form without
        // taking any of it.
        w.soul.setSoulEssence(4); // another skill spends it
        w.tick();
        assertNull(TransformationHandler.getTransformationType(w.player));
        assertEquals(4, w.soul.getSoulEssence());
    }

    @Test
    void soulKingCastInFormDropsIt() {
        World w = world();
        w.activate("soul_king", null);
        w.activate("soul_king", null);
        assertNull(TransformationHandler.getTransformationType(w.player));
        w.ticks(3);
        // Casting again while transformed ends the form, and essence stays at the World's starting
        // 1000.
        assertEquals(1000, w.soul.getSoulEssence());
    }

    @Test
    void frozenThroneCursesAndSlowsOthersWithinSixBlocks() {
        World w = world();
        Zombie far = zombie(w.level, 8);
        w.activate("frozen_throne", null);
        // The 8-point maledictio hit from the user takes the mob from 20 to 12, and slowness
        // amplifier 3 lasts 160 ticks. The zombie at z = 8 and the user stay as they were.
        assertEquals(12f, w.mob.m_21223_());
        assertEquals("cataclysm:maledictio", w.mob.hurts().get(0).source().typeKey().location().toString());
        assertSame(w.player, w.mob.hurts().get(0).source().getEntity());
        assertEffect(w.mob, MobEffects.f_19597_, 3, 160);
        assertEquals(20f, far.m_21223_());
        assertTrue(far.m_21220_().isEmpty());
        assertEquals(20f, w.player.m_21223_());
        assertNull(w.player.getEffect(MobEffects.f_19597_));
    }

    @Test
    void sonOfSnowRaisesSoulResistanceSixtyTicksAfterAttack() {
        World w = world();
        innate(w, "son_of_snow");
        w.tick();
        assertEquals(0.5f, bonus(w.player, "soul_resistance"));
        w.attack(w.mob, 1);
        w.ticks(60);
        // The 0.8 bonus holds through 60 ticks after the attack and ends on the 61st.
        assertEquals(0.8f, bonus(w.player, "soul_resistance"));
        w.tick();
        assertEquals(0.5f, bonus(w.player, "soul_resistance"));
    }

    @Test
    void frozenHeartRaisesIceResistanceBelowThirtyPercentHealth() {
        World w = world();
        innate(w, "frozen_heart");
        w.player.setHealth(6);
        w.tick();
        assertEquals(0.5f, bonus(w.player, "ice_resistance"));
        w.player.setHealth(5);
        w.tick();
        assertEquals(0.85f, bonus(w.player, "ice_resistance"));
    }

    @Test
    void undyingChillRaisesWitherResistanceBelowTwentyPercentEssence() {
        World w = world();
        innate(w, "undying_chill");
        // With the World's starting 1000 essence, 200 is exactly 20% and gives 0.5. 199 is below
        // it and gives 0.85.
        w.soul.setSoulEssence(200);
        w.tick();
        assertEquals(0.5f, bonus(w.player, "wither_resistance"));
        w.soul.setSoulEssence(199);
        w.tick();
        assertEquals(0.85f, bonus(w.player, "wither_resistance"));
    }

    @Test
    void iceColdBurnsEasierAfterTwoHundredIdleTicks() {
        World w = world();
        flaw(w, "ice_cold");
        // The 200 idle ticks still read 0.5 and the 201st reads 0.9. Casting glacial_ward restarts
        // the count, giving the same 200 and 201 again.
        w.ticks(200);
        assertEquals(0.5f, bonus(w.player, "fire_vulnerability"));
        w.tick();
        assertEquals(0.9f, bonus(w.player, "fire_vulnerability"));
        w.activate("glacial_ward", null);
        w.ticks(200);
        assertEquals(0.5f, bonus(w.player, "fire_vulnerability"));
        w.tick();
        assertEquals(0.9f, bonus(w.player, "fire_vulnerability"));
    }

    @Test
    void brittleFrostStacksBlastVulnerabilityPerHitWithinWindow() {
        World w = world();
        flaw(w, "brittle_frost");
        float[] expected = {0.25f, 0.5f, 0.75f, 0.75f};
        for (float e : expected) {
            // Each 1-point hit adds 0.25 up to a 0.75 cap. After the last hit the stack holds 100
            // ticks and clears on the next.
            w.player.m_6469_(w.level.m_269111_().m_269333_(w.mob), 1);
            w.tick();
            assertEquals(e, bonus(w.player, "blast_vulnerability"));
        }
        w.ticks(100);
        assertEquals(0.75f, bonus(w.player, "blast_vulnerability"));
        w.tick();
        assertEquals(0f, bonus(w.player, "blast_vulnerability"));
    }

    @Test
    void hollowResonanceHitsHarderStandingStill() {
        World w = world();
        flaw(w, "hollow_resonance");
        w.tick();
        assertEquals(1.0f, bonus(w.player, "sound_vulnerability"));
        // Standing still gives 1.0, and a 0.2 m_20334_ value on x drops it to 0.5.
        w.player.m_20334_(0.2, 0, 0);
        w.tick();
        assertEquals(0.5f, bonus(w.player, "sound_vulnerability"));
    }

    @Test
    void nonPlayersAreRefusedAndBarrageNeedsARank() {
        World w = world();
        SkillBehavior barrage = behavior("phantom_control", "phantom_barrage");
        // A mob is refused by canActivate, and the direct activate calls on it for barrage and
        // soul_king must add no entities, sounds or tasks.
        assertFalse(barrage.canActivate(w.mob));
        barrage.activate(w.mob);
        behavior("soul_king", "soul_king").activate(w.mob);
        w.aspect.setSoulRank(null);
        // With a null rank the activation still reports success but fires no arrows.
        assertTrue(w.activate("phantom_control", "phantom_barrage"));
        assertTrue(added(w, Phantom_Arrow_Entity.class).isEmpty());
        assertTrue(w.level.sounds().isEmpty());
        assertEquals(0, TaskSchedulerHelper.pending());
    }

    @Test
    void clientSideCallsChangeNothingButTheTwoToggles() {
        World server = world();
        Level client = new Level(true);
        AbstractClientPlayer p = new AbstractClientPlayer(client);
        AspectComponent aspect = new AspectComponent();
        aspect.setElement(ice());
        aspect.setSoulRank(SoulRank.Master);
        SoulCoreComponent soul = new SoulCoreComponent();
        soul.setMaxSoulEssence(1000);
        soul.setSoulEssence(100);
        p.attachCapability(AspectComponentProvider.ASPECT, aspect);
        p.attachCapability(SoulCoreComponentProvider.SOUL_CORE, soul);
        p.setHealth(2);
        p.f_20916_ = p.f_20917_ = 10;
        Zombie mob = Zombie.TYPE.m_20615_(client);
        mob.m_6034_(0.5, 1, 3.5);
        // Entities are added straight to the client list, so the later equality check shows that
        // no call added or removed one.
        client.entities().addAll(List.of(p, mob));
        for (String node : ElementAPI.kits(ice()).get("phantom_prisoner_kit").get().getSlots().keySet()) {
            // Runs every mode of every kit node against the client player, then each server flaw
            // and innate with the client player and mob.
            for (SkillMode mode : SkillAPI.get(node).getModes()) mode.getBehavior().activate(p);
        }
        for (FlawDefinition f : server.flaws) { f.tick(p); f.onAbilityActivated(p); }
        for (InnateAbilityDefinition i : server.innates) { i.tick(p); i.onAttack(p, mob); }
        assertEquals(List.of(p, mob), client.entities());
        assertTrue(client.sounds().isEmpty());
        assertEquals(0, TaskSchedulerHelper.pending());
        assertEquals(20f, mob.m_21223_());
        assertTrue(mob.m_21220_().isEmpty());
        assertEquals(1.0, p.m_21051_(Attributes.f_22281_).getValue());
        // Essence stays at 100 although soul_king ran, so no drain started client-side.
        assertEquals(100, soul.getSoulEssence());
        // phantom_coat and phantom_form toggle before their server check: only these effects land
        assertEquals(2, p.m_21220_().size());
        assertEffect(p, ModEffects.SOUL_INFUSED.get(), 3, 3600);
        assertEffect(p, ModEffects.PHANTOM_FORM.get(), 0, 10800);
        for (String key : List.of("soul_resistance", "ice_resistance", "wither_resistance", "fire_vulnerability",
                "blast_vulnerability", "sound_vulnerability")) assertEquals(0f, bonus(p, key), key);
        // Neither persistent key exists, so the ice_cold and son_of_snow client-side calls stored
        // no timing state.
        assertFalse(p.getPersistentData().contains("aspect_cataclysm:ice_cold_last_cast"));
        assertFalse(p.getPersistentData().contains("aspect_cataclysm:son_of_snow_expiry"));
    }
}
