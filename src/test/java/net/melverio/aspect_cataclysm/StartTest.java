/*
 * Boots the addon through ExampleHost and checks what each startup phase makes available. The
 * first test steps through the phases one at a time: mod construction, the registry step, client
 * setup with layer adding, then addon registration. After each phase it checks which lookups
 * already work and which do not yet. The other tests call ExampleHost.boot() and then check the
 * counts and orders of elements, skill nodes, modes, damage-type bonuses, abilities, attributes,
 * enchantments and armor sets, plus the text that ExampleHost.play returns. They share whatever
 * static state ExampleHost and the registries hold.
 */
package net.melverio.aspect_cataclysm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.github.L_Ender.cataclysm.init.ModEntities;
import com.github.L_Ender.cataclysm.util.CMDamageTypes;
import host.ExampleHost;
import net.melverio.aspect_cataclysm.client.PhantomFormLayer;
import net.melverio.aspect_cataclysm.client.SoulInfusedLayer;
import net.melverio.aspect_cataclysm.effects.PhantomFormEffect;
import net.melverio.aspect_cataclysm.effects.SoulInfusedEffect;
import net.melverio.aspect_cataclysm.registry.ModEffects;
import net.melverio.shadow_slave.api.AttributeAPI;
import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.api.EnchantmentAPI;
import net.melverio.shadow_slave.api.MemoryAPI;
import net.melverio.shadow_slave.api.SkillAPI;
import net.melverio.shadow_slave.api.TransformationAPI;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.aspects.ability.AspectAbilityKit;
import net.melverio.shadow_slave.handlers.AspectNameHandler;
import net.melverio.shadow_slave.registry.BonusRegistry;
import net.melverio.shadow_slave.skills.SkillMode;
import net.melverio.shadow_slave.skills.SkillNode;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartTest {

    @Test
    @Order(1)
    void effectsResolveOnlyAfterTheModBusRegistryStep() {
        ExampleHost.constructMod();
        // Only construction has run, so reading the effect supplier throws NullPointerException
        // and the Forge registry has no entry yet. Any code that reads ModEffects before the
        // registry step fails the same way.
        assertThrows(NullPointerException.class, ModEffects.SOUL_INFUSED::get);
        assertNull(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("aspect_cataclysm", "soul_infused")));

        ExampleHost.registryStep();
        assertInstanceOf(SoulInfusedEffect.class, ModEffects.SOUL_INFUSED.get());
        assertInstanceOf(PhantomFormEffect.class, ModEffects.PHANTOM_FORM.get());
        // assertSame, not equals: the supplier and the Forge registry must hand out the one
        // instance that was registered.
        assertSame(ModEffects.SOUL_INFUSED.get(), ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("aspect_cataclysm", "soul_infused")));
        assertSame(ModEffects.PHANTOM_FORM.get(), ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("aspect_cataclysm", "phantom_form")));

        ExampleHost.clientSetup();
        Map<String, PlayerRenderer> renderers = ExampleHost.addLayers();
        // Exactly two player models, "default" and "slim", must receive layers.
        assertEquals(Set.of("default", "slim"), renderers.keySet());
        for (PlayerRenderer renderer : renderers.values()) {
            assertEquals(2, renderer.getLayers().size());
            // Checked by index, so the order in which the layers are added matters: soul infused
            // at 0, phantom form at 1.
            assertInstanceOf(SoulInfusedLayer.class, renderer.getLayers().get(0));
            assertInstanceOf(PhantomFormLayer.class, renderer.getLayers().get(1));
        }
        assertNotNull(TransformationAPI.getAnimationHandler(ModEntities.MALEDICTUS.get()));
        // Skills stay empty through client setup; they appear only when the host fires its addon
        // registration event.
        assertTrue(SkillAPI.all().isEmpty(), "nothing is registered with the host before its event");

        ExampleHost.addonRegistration();
        assertEquals(51, SkillAPI.all().size());
    }

    @Test
    void sixElementsWithTiersFlawsInnatesNamesAndKits() {
        ExampleHost.boot();
        // Expected tier count per element id; the key set must also match the registered element
        // ids exactly.
        Map<String, Integer> tiers = Map.of("ice", 3, "water", 2, "fire", 4, "void", 3, "monstrosity", 2, "remnant", 3);
        assertEquals(tiers.keySet(), ElementAPI.elements().keySet());
        Set<String> kitted = new HashSet<>();
        for (Element element : ElementAPI.elements().values()) {
            assertEquals(tiers.get(element.getId()), ElementAPI.tiers(element).size(), element.getId());
            assertEquals(3, ElementAPI.flaws(element).size());
            // Each map key must equal the id of the object its supplier builds, so a flaw filed
            // under the wrong key fails here.
            ElementAPI.flaws(element).forEach((id, flaw) -> assertEquals(id, flaw.get().getId()));
            assertEquals(3, ElementAPI.innates(element).size());
            ElementAPI.innates(element).forEach((id, innate) -> assertEquals(id, innate.get().getId()));
            assertEquals(6, AspectNameHandler.prefixes(element).size());
            assertEquals(6, AspectNameHandler.suffixes(element).size());
            assertEquals(1, ElementAPI.kits(element).size());
            ElementAPI.kits(element).forEach((kitId, kit) -> {
                AspectAbilityKit built = kit.get();
                assertEquals(kitId, built.getKitId());
                Set<List<Integer>> places = new HashSet<>();
                for (String node : built.getSlots().keySet()) {
                    assertNotNull(SkillAPI.get(node), node);
                    // kitted spans all elements, so a node may appear in only one kit anywhere.
                    assertTrue(kitted.add(node), node + " in two kits");
                    // places is reset for each kit: two nodes in one kit may not share x,y, but
                    // nodes in different kits may.
                    assertTrue(places.add(List.of(SkillAPI.get(node).getX(), SkillAPI.get(node).getY())), node + " on another node's place");
                }
            });
        }
        // Each kitted node is registered and distinct, and 51 nodes exist in all, so every node
        // sits in exactly one kit.
        assertEquals(51, kitted.size());
    }

    @Test
    void fiftyOneNodesWithFiftyThreeModes() {
        ExampleHost.boot();
        assertEquals(51, SkillAPI.all().size());
        // phantom_control alone has three modes, which leaves 50 modes for the other 50 nodes.
        assertEquals(53, SkillAPI.all().stream().mapToInt(n -> n.getModes().size()).sum());
        for (SkillNode node : SkillAPI.all()) {
            for (SkillMode mode : node.getModes()) assertEquals(node.getId(), mode.getNodeId());
        }
        // The order is compared too, so the mode list must keep this order.
        assertEquals(List.of("phantom_barrage", "soul_wave", "phantom_blades"),
                SkillAPI.get("phantom_control").getModes().stream().map(SkillMode::getModeId).toList());
    }

    @Test
    void bonusTypesTransformationAttributesEnchantmentsAndArmorSets() {
        ExampleHost.boot();
        // List equality is order-sensitive, so these damage types must come back in this order.
        assertEquals(List.of(DamageTypes.f_268565_, DamageTypes.f_268448_, DamageTypes.f_268428_), BonusRegistry.getVulnerabilityTypes("blast_vulnerability"));
        assertEquals(List.of(DamageTypes.f_268679_), BonusRegistry.getVulnerabilityTypes("sound_vulnerability"));
        // For corruption resistance only the size and the presence of LASER are checked, not the
        // order.
        assertEquals(10, BonusRegistry.getResistanceTypes("corruption_resistance").size());
        assertTrue(BonusRegistry.getResistanceTypes("corruption_resistance").contains(CMDamageTypes.LASER));
        assertEquals(List.of(CMDamageTypes.MALEDICTIO, CMDamageTypes.MALEDICTIO_ANIMA, CMDamageTypes.MALEDICTIO_SAGITTA, CMDamageTypes.MALEDICTIO_MAGICAE),
                BonusRegistry.getResistanceTypes("soul_resistance"));

        assertEquals(List.of("Flying Halberd Smash"), TransformationAPI.getAbilities(ModEntities.MALEDICTUS.get()).stream()
                .map(a -> a.getName().getString()).toList());

        // The keys are copied into a list and compared, so the map must iterate in this order.
        assertEquals(List.of("cataclysmic_veil", "monstrous_hide", "ignis_ember"), List.copyOf(AttributeAPI.all().keySet()));
        AttributeAPI.all().forEach((id, attribute) -> assertEquals(id, attribute.get().getId()));
        // Looking up by full ResourceLocation must return the same supplier object that all()
        // holds.
        assertSame(AttributeAPI.all().get("ignis_ember"), AttributeAPI.get(new ResourceLocation("aspect_cataclysm", "ignis_ember")));
        assertEquals(List.of("void_laser_edge", "emberbound", "maledictio_bound", "tidal_wake"), List.copyOf(EnchantmentAPI.all().keySet()));
        EnchantmentAPI.all().forEach((id, enchantment) -> assertEquals(id, enchantment.get().getID()));

        assertEquals(List.of(4, 4, 4, 2), MemoryAPI.armorSets().stream().map(List::size).toList());
        // Sets 0 and 1 must start with the same item instance, not merely an equal one.
        assertSame(MemoryAPI.armorSets().get(0).get(0), MemoryAPI.armorSets().get(1).get(0), "the Ignitium helmet is in both sets");
    }

    @Test
    void theExamplePlaysANodeOfEachAspectAndReportsAnUnknownOne() {
        ExampleHost.boot();
        // One node per element. Each run must report the mob's health starting at 20.0 / 20.0.
        for (String node : List.of("frozen_throne", "abyssal_grasp", "magma_burst", "altars_judgment", "monstrous_slam", "remnants_wrath")) {
            String out = ExampleHost.play(node);
            assertTrue(out.contains("mob health: 20.0 / 20.0 -> "), out);
        }
        assertTrue(ExampleHost.play("frost_bite").contains("player attack damage: 1.0 -> 3.0"));
        // "node:mode" picks a mode of a node, here the second mode of phantom_control.
        assertTrue(ExampleHost.play("phantom_control:soul_wave").contains("Axe_Blade_Entity=8"));
        // An unknown node yields only this one line, with no exception.
        assertEquals("== nope: unknown skill node", ExampleHost.play("nope"));
    }
}
