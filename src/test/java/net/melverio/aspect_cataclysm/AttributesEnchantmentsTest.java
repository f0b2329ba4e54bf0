/*
 * Checks the addon's attributes and enchantments outside any skill node. Each test boots into a
 * "void" element world, looks up a definition by id in AttributeAPI or EnchantmentAPI, and calls
 * apply, activate or onAttack directly. It then inspects bonuses, attribute modifiers, recorded
 * hurts, particles and player messages. assertHurt expects exactly one hurt from a given entity
 * and a health drop from a full 20.
 */
package net.melverio.aspect_cataclysm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Supplier;

import com.github.L_Ender.cataclysm.init.ModEntities;
import host.ExampleHost;
import host.ExampleHost.World;
import net.melverio.shadow_slave.api.AttributeAPI;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.api.EnchantmentAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank.SoulRank;
import net.melverio.shadow_slave.attributes.AbstractAttribute;
import net.melverio.shadow_slave.enchantments.AbstractEnchantment;
import net.melverio.shadow_slave.enchantments.AbstractEnchantment.EnchantmentType;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class AttributesEnchantmentsTest {
    static World world() {
        ExampleHost.boot();
        // The element does not matter to these definitions; the World just needs one to build its
        // player.
        return new World(ElementAPI.elements().get("void"), SoulRank.Master);
    }

    static AbstractAttribute attribute(String id) { return AttributeAPI.all().get(id).get(); }

    static AbstractEnchantment enchantment(String id) { return EnchantmentAPI.all().get(id).get(); }

    static Zombie zombie(World w, double x, double z) {
        Zombie zombie = Zombie.TYPE.m_20615_(w.level);
        zombie.m_6034_(x, 1, z);
        w.level.m_7967_(zombie);
        return zombie;
    }

    static void assertHurt(LivingEntity e, String type, float amount, LivingEntity by) {
        // Exactly one hurt must be recorded. Health must then be 20 minus the amount, so a 6
        // damage hit leaves 14, which assumes the entity started at 20.
        assertEquals(1, e.hurts().size(), e + " hurts");
        LivingEntity.Hurt hurt = e.hurts().get(0);
        assertEquals(type, hurt.source().typeKey().location().toString());
        assertEquals(amount, hurt.amount(), 1e-6);
        assertSame(by, hurt.source().getEntity());
        assertEquals(20 - amount, e.m_21223_(), 1e-6);
    }

    @Test
    void cataclysmicVeilGivesCorruptionResistance() {
        World w = world();
        attribute("cataclysmic_veil").apply(w.player);
        assertEquals(0.35f, BonusHelper.get(w.player, "corruption_resistance"), 1e-6);
    }

    @Test
    void monstrousHideAddsPermanentModifiersOnce() {
        World w = world();
        attribute("monstrous_hide").apply(w.player);
        // Applied twice on purpose. Each attribute must still hold one permanent modifier, giving
        // 26 max health and 0.2 for f_22278_.
        attribute("monstrous_hide").apply(w.player);
        assertEquals(26, w.player.m_21233_(), 1e-6);
        assertEquals(0.2, w.player.m_21051_(Attributes.f_22278_).getValue(), 1e-9);
        for (AttributeInstance i : List.of(w.player.m_21051_(Attributes.f_22276_), w.player.m_21051_(Attributes.f_22278_))) {
            assertEquals(1, i.getModifiers().size(), i.toString());
            assertTrue(i.isPermanent(i.getModifiers().keySet().iterator().next()), i.toString());
        }
    }

    @Test
    void ignisEmberGivesFireResistanceAndAttackWhileBurning() {
        World w = world();
        AttributeInstance attack = w.player.m_21051_(Attributes.f_22281_);
        attribute("ignis_ember").apply(w.player);
        assertEquals(0.3f, BonusHelper.get(w.player, "fire_resistance"), 1e-6);
        assertEquals(1.0, attack.getValue(), 1e-9);
        // After m_20254_(1), two applies must give 3.0, not 5.0, so the burning modifier is
        // replaced rather than stacked.
        w.player.m_20254_(1);
        attribute("ignis_ember").apply(w.player);
        attribute("ignis_ember").apply(w.player);
        assertEquals(3.0, attack.getValue(), 1e-9);
        w.ticks(20);
        assertFalse(w.player.m_6060_());
        // Once 20 ticks have ended the burning, applying removes the modifier entirely, and the
        // value returns to its base of 1.0.
        attribute("ignis_ember").apply(w.player);
        assertEquals(1.0, attack.getValue(), 1e-9);
        assertTrue(attack.getModifiers().isEmpty());
    }

    @Test
    void voidLaserEdgeBurnsTheTarget() {
        World w = world();
        AbstractEnchantment laser = enchantment("void_laser_edge");
        assertEquals(EnchantmentType.ON_ATTACK, laser.getType());
        laser.onAttack(w.player, w.mob, ItemStack.EMPTY);
        assertHurt(w.mob, "cataclysm:laser", 2, w.player);
        // The first particle record carries a count of 6.
        assertEquals(6, w.level.particles().get(0).count());
    }

    @Test
    void emberboundGivesTheWearerCorruptionResistance() {
        World w = world();
        AbstractEnchantment ember = enchantment("emberbound");
        assertEquals(EnchantmentType.PASSIVE, ember.getType());
        assertTrue(ember.canActivate(w.player, ItemStack.EMPTY));
        ember.activate(w.player, ItemStack.EMPTY);
        assertEquals(0.25f, BonusHelper.get(w.player, "corruption_resistance"), 1e-6);
    }

    @Test
    void maledictioBoundCursesEveryoneNearby() {
        World w = world();
        // near at x -3 is 3.5 blocks from the player at x 0.5. far at z 10 is 9.5 away and must
        // not be hurt.
        Zombie near = zombie(w, -3, 0.5), far = zombie(w, 0.5, 10);
        AbstractEnchantment curse = enchantment("maledictio_bound");
        assertEquals(EnchantmentType.ACTIVE, curse.getType());
        assertEquals(40f, curse.getSoulEssenceCost());
        assertEquals(200, curse.getCooldownTicks());
        assertTrue(curse.canActivate(w.player, ItemStack.EMPTY));
        curse.activate(w.player, ItemStack.EMPTY);
        assertHurt(w.mob, "cataclysm:maledictio", 6, w.player);
        assertHurt(near, "cataclysm:maledictio", 6, w.player);
        assertTrue(far.hurts().isEmpty());
        assertTrue(w.player.hurts().isEmpty());
        // Exactly one message, shown on the action bar.
        assertEquals(1, w.player.messages().size());
        assertEquals("The curse answers your call.", w.player.messages().get(0).text().getString());
        assertTrue(w.player.messages().get(0).actionBar());
    }

    @Test
    void tidalWakeBitesInWaterAndDragsOceanBossesDown() {
        World w = world();
        AbstractEnchantment tide = enchantment("tidal_wake");
        assertEquals(EnchantmentType.ON_ATTACK, tide.getType());
        tide.onAttack(w.player, w.mob, ItemStack.EMPTY);
        // Out of water the attack does nothing. In water it hurts an ordinary mob for 1.5 but adds
        // no f_19599_.
        assertTrue(w.mob.hurts().isEmpty());
        w.player.setInWater(true);
        tide.onAttack(w.player, w.mob, ItemStack.EMPTY);
        assertHurt(w.mob, "minecraft:mob_attack", 1.5f, w.player);
        assertNull(w.mob.getEffect(MobEffects.f_19599_));
        w.player.setInWater(false);
        // With the player out of water again, each of the three boss types gets f_19599_ at
        // amplifier 2 for 100 ticks and takes no damage.
        for (var type : List.of(ModEntities.THE_LEVIATHAN.get(), ModEntities.SCYLLA.get(), ModEntities.CORALSSUS.get())) {
            Mob boss = type.m_20615_(w.level);
            w.level.m_7967_(boss);
            tide.onAttack(w.player, boss, ItemStack.EMPTY);
            MobEffectInstance fatigue = boss.getEffect(MobEffects.f_19599_);
            assertNotNull(fatigue, type.toString());
            assertEquals(2, fatigue.m_19564_());
            assertEquals(100, fatigue.m_19557_());
            assertTrue(boss.hurts().isEmpty());
        }
    }

    @Test
    void casesTheCodeSkips() {
        World w = world();
        // A client-side player, set with m_20254_(5) so that ignis_ember's burning branch would
        // apply on a server.
        AbstractClientPlayer client = new AbstractClientPlayer(new Level(true));
        client.m_20254_(5);
        assertEquals(3, AttributeAPI.all().size());
        for (Supplier<? extends AbstractAttribute> a : AttributeAPI.all().values()) a.get().apply(client);
        for (String key : List.of("corruption_resistance", "fire_resistance")) assertEquals(0f, BonusHelper.get(client, key));
        // No attribute on the client player may carry a modifier after all three applies.
        for (var attr : Attributes.ALL) assertTrue(client.m_21051_(attr).getModifiers().isEmpty(), attr.toString());
        // A user that is not a ServerPlayer still curses, but is told nothing.
        enchantment("maledictio_bound").activate(w.mob, ItemStack.EMPTY);
        // With the mob as user, the nearby player takes the 6 damage sourced to the mob. The mob
        // does not hurt itself, and no message reaches the player.
        assertHurt(w.player, "cataclysm:maledictio", 6, w.mob);
        assertTrue(w.mob.hurts().isEmpty());
        assertTrue(w.player.messages().isEmpty());
    }
}
