/*
 * Wires the mod into the loader and the addon API. The constructor attaches the client-setup
 * listener and the effect registry to the mod event bus, and the addon-registration handler to the
 * global Forge bus. When an AddonRegistrationEvent arrives, the registry is asked in a fixed order
 * for aspects, abilities, bonuses, transformation abilities, attributes, enchantments and memory
 * armor sets. Client setup then registers transformation animations and adds the listener that
 * attaches extra layers to player renderers.
 */
package net.melverio.aspect_cataclysm;

import net.melverio.aspect_cataclysm.client.PhantomFormLayer;
import net.melverio.aspect_cataclysm.client.SoulInfusedLayer;
import net.melverio.aspect_cataclysm.registry.AspectCataclysmRegistry;
import net.melverio.aspect_cataclysm.registry.ModEffects;
import net.melverio.aspect_cataclysm.transformation.MaledictusTransformationAnimations;
import net.melverio.shadow_slave.api.AddonRegistrationEvent;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("aspect_cataclysm")
public class AspectCataclysm {

    public static final String MODID = "aspect_cataclysm";

    public AspectCataclysm() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(ClientSetup::onClientSetup);
        ModEffects.register(modBus);
        MinecraftForge.EVENT_BUS.register(this);
        // Addon content is registered only when this event is posted, not during construction.
        MinecraftForge.EVENT_BUS.addListener(this::onAddonRegistration);
    }

    private void onAddonRegistration(AddonRegistrationEvent event) {
        AspectCataclysmRegistry.registerAspects();
        AspectCataclysmRegistry.registerAbilities();
        AspectCataclysmRegistry.registerBonuses();
        AspectCataclysmRegistry.registerTransformationAbilities();
        AspectCataclysmRegistry.registerAttributes();
        AspectCataclysmRegistry.registerEnchantments();
        AspectCataclysmRegistry.registerMemoryArmorSets();
    }

    public static class ClientSetup {
        public static void onClientSetup(FMLClientSetupEvent event) {
            // The AddLayers listener is added during client setup rather than in the constructor,
            // so only clients that run this setup attach the layers.
            FMLJavaModLoadingContext.get().getModEventBus().addListener(ClientSetup::onAddLayers);
            MaledictusTransformationAnimations.register();
        }

        public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
            for (String skin : event.getSkins()) {
                PlayerRenderer renderer = event.getSkin(skin);
                // Skins whose renderer is null are skipped. Every other renderer gets a
                // SoulInfusedLayer first and then a PhantomFormLayer.
                if (renderer != null) {
                    renderer.m_115326_(new SoulInfusedLayer<>(renderer));
                    renderer.m_115326_(new PhantomFormLayer(renderer));
                }
            }
        }
    }
}
