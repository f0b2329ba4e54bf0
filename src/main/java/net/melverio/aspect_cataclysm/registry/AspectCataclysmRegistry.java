/*
 * Gathers the addon's startup registration into static methods. Each method passes one kind of
 * content to the matching API: aspects, skill nodes, a transformation ability, bonus types,
 * attributes, enchantments or armor sets. Apart from two vulnerability keys, the class keeps no
 * state of its own. Several methods call get() on Cataclysm's ModEntities and ModItems registry
 * objects, so those methods can only run once the entries exist.
 */
package net.melverio.aspect_cataclysm.registry;

import com.github.L_Ender.cataclysm.init.ModEntities;
import com.github.L_Ender.cataclysm.init.ModItems;
import com.github.L_Ender.cataclysm.util.CMDamageTypes;

import net.melverio.aspect_cataclysm.aspects.ancient_remnant.AncientRemnantAspect;
import net.melverio.aspect_cataclysm.aspects.drowned_herald.DrownedHeraldAspect;
import net.melverio.aspect_cataclysm.aspects.ender_guardian.EnderGuardianAspect;
import net.melverio.aspect_cataclysm.aspects.ignis.IgnisAspect;
import net.melverio.aspect_cataclysm.aspects.netherite_monstrosity.NetheriteMonstrosityAspect;
import net.melverio.aspect_cataclysm.aspects.phantom_prisoner.PhantomPrisonerAspect;
import net.melverio.aspect_cataclysm.attributes.CataclysmicVeilAttribute;
import net.melverio.aspect_cataclysm.attributes.IgnisEmberAttribute;
import net.melverio.aspect_cataclysm.attributes.MonstrousHideAttribute;
import net.melverio.aspect_cataclysm.enchantments.active.MaledictioBoundEnchantment;
import net.melverio.aspect_cataclysm.enchantments.on_attack.TidalWakeEnchantment;
import net.melverio.aspect_cataclysm.enchantments.on_attack.VoidLaserEnchantment;
import net.melverio.aspect_cataclysm.enchantments.passive.EmberboundEnchantment;
import net.melverio.aspect_cataclysm.skills.content.ancient_remnant.AncientRemnantContent;
import net.melverio.aspect_cataclysm.skills.content.drowned_herald.DrownedHeraldContent;
import net.melverio.aspect_cataclysm.skills.content.ender_guardian.EnderGuardianContent;
import net.melverio.aspect_cataclysm.skills.content.ignis.IgnisContent;
import net.melverio.aspect_cataclysm.skills.content.netherite_monstrosity.NetheriteMonstrosityContent;
import net.melverio.aspect_cataclysm.skills.content.phantom_prisoner.PhantomPrisonerContent;
import net.melverio.aspect_cataclysm.transformation.MaledictusHalberdSmashAbility;
import net.melverio.shadow_slave.api.AttributeAPI;
import net.melverio.shadow_slave.api.EnchantmentAPI;
import net.melverio.shadow_slave.api.MemoryAPI;
import net.melverio.shadow_slave.api.SkillAPI;
import net.melverio.shadow_slave.api.TransformationAPI;
import net.melverio.shadow_slave.registry.BonusRegistry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class AspectCataclysmRegistry {

    /**
     * Key of the vulnerability type defined in registerBonuses; it is public so other code can
     * name the same type.
     */
    public static final String SOUND_VULNERABILITY = "sound_vulnerability";
    public static final String BLAST_VULNERABILITY = "blast_vulnerability";

    /**
     * Each aspect class registers itself; these calls take no arguments and return nothing here.
     */
    public static void registerAspects() {
        PhantomPrisonerAspect.register();
        DrownedHeraldAspect.register();
        IgnisAspect.register();
        EnderGuardianAspect.register();
        NetheriteMonstrosityAspect.register();
        AncientRemnantAspect.register();
    }

    /**
     * SkillAPI::register is the Consumer<SkillNode> each content class feeds its built nodes into.
     * AncientRemnantContent, for example, passes it on to nine abilities, and each ability hands
     * it one node.
     */
    public static void registerAbilities() {
        PhantomPrisonerContent.register(SkillAPI::register);
        DrownedHeraldContent.register(SkillAPI::register);
        IgnisContent.register(SkillAPI::register);
        EnderGuardianContent.register(SkillAPI::register);
        NetheriteMonstrosityContent.register(SkillAPI::register);
        AncientRemnantContent.register(SkillAPI::register);
    }

    /**
     * Ties the halberd smash to a single entity type, Maledictus; the array holds that one entry.
     */
    public static void registerTransformationAbilities() {
        TransformationAPI.registerAbility(
                new MaledictusHalberdSmashAbility(),
                new EntityType[]{ModEntities.MALEDICTUS.get()}
        );
    }

    /**
     * Defines which damage types each named bonus covers. Emberbound's 0.25 corruption_resistance
     * applies to the ten Cataclysm types below, and Bone Ward's 0.50 soul_resistance applies to
     * the four Maledictio types.
     */
    public static void registerBonuses() {
        // Each vulnerability key maps to vanilla damage type keys: three for blast, one for sound.
        BonusRegistry.addVulnerabilityType(BLAST_VULNERABILITY, new ResourceKey[]{DamageTypes.f_268565_, DamageTypes.f_268448_, DamageTypes.f_268428_});
        BonusRegistry.addVulnerabilityType(SOUND_VULNERABILITY, new ResourceKey[]{DamageTypes.f_268679_});
        
        // Cataclysm Resistances
        BonusRegistry.addResistanceType("corruption_resistance", new ResourceKey[]{
            CMDamageTypes.ABYSSAL_BURN, 
            CMDamageTypes.FLAME_STRIKE, 
            CMDamageTypes.DEATHLASER, 
            CMDamageTypes.LASER, 
            CMDamageTypes.EMP, 
            CMDamageTypes.SHREDDER, 
            CMDamageTypes.SWORD_DANCE, 
            CMDamageTypes.PENETRATE, 
            CMDamageTypes.LIGHTNING, 
            CMDamageTypes.STORM_BRINGER});
        
        BonusRegistry.addResistanceType("soul_resistance", new ResourceKey[]{
            CMDamageTypes.MALEDICTIO, 
            CMDamageTypes.MALEDICTIO_ANIMA, 
            CMDamageTypes.MALEDICTIO_SAGITTA, 
            CMDamageTypes.MALEDICTIO_MAGICAE});
    }

    /**
     * Registers factories by id; a constructor reference yields a new instance each time the
     * factory is called.
     */
    public static void registerAttributes() {
        AttributeAPI.register("cataclysmic_veil", CataclysmicVeilAttribute::new);
        AttributeAPI.register("monstrous_hide", MonstrousHideAttribute::new);
        AttributeAPI.register("ignis_ember", IgnisEmberAttribute::new);
    }

    /**
     * The first argument is the id each factory is stored under; "emberbound" matches
     * EmberboundEnchantment.getID().
     */
    public static void registerEnchantments() {
        EnchantmentAPI.register("void_laser_edge", VoidLaserEnchantment::new);
        EnchantmentAPI.register("emberbound", EmberboundEnchantment::new);
        EnchantmentAPI.register("maledictio_bound", MaledictioBoundEnchantment::new);
        EnchantmentAPI.register("tidal_wake", TidalWakeEnchantment::new);
    }

    /**
     * Each call registers one array as a set. The Ignitium helmet, leggings and boots appear in
     * two sets that differ only in the chest piece, plain or elytra chestplate. The Bone Reptile
     * set has just two pieces.
     */
    public static void registerMemoryArmorSets() {
        // Ignitium Armor Set
        MemoryAPI.registerArmorSetPieces(new Item[]{
            ModItems.IGNITIUM_HELMET.get(),
            ModItems.IGNITIUM_CHESTPLATE.get(),
            ModItems.IGNITIUM_LEGGINGS.get(),
            ModItems.IGNITIUM_BOOTS.get()
        });

        // Ignitium Elytra Set
        MemoryAPI.registerArmorSetPieces(new Item[]{
            ModItems.IGNITIUM_HELMET.get(),
            ModItems.IGNITIUM_ELYTRA_CHESTPLATE.get(),
            ModItems.IGNITIUM_LEGGINGS.get(),
            ModItems.IGNITIUM_BOOTS.get()
        });

        // Cursium Armor Set
        MemoryAPI.registerArmorSetPieces(new Item[]{
            ModItems.CURSIUM_HELMET.get(),
            ModItems.CURSIUM_CHESTPLATE.get(),
            ModItems.CURSIUM_LEGGINGS.get(),
            ModItems.CURSIUM_BOOTS.get()
        });

        // Bone Reptile Armor Set
        MemoryAPI.registerArmorSetPieces(new Item[]{
            ModItems.BONE_REPTILE_HELMET.get(),
            ModItems.BONE_REPTILE_CHESTPLATE.get()
        });
        
    }
}
