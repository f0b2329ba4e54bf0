/*
 * Creates the MobEffect registry for the aspect_cataclysm namespace and declares two effects in
 * it. Each effect is built from its class's no-argument constructor.
 */
package net.melverio.aspect_cataclysm.registry;

import net.melverio.aspect_cataclysm.effects.PhantomFormEffect;
import net.melverio.aspect_cataclysm.effects.SoulInfusedEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Cataclysm Aspect mob effects, registered under the mod's own DeferredRegister.
 */
public class ModEffects {

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "aspect_cataclysm");

    public static final RegistryObject<MobEffect> SOUL_INFUSED =
            EFFECTS.register("soul_infused", SoulInfusedEffect::new);

    public static final RegistryObject<MobEffect> PHANTOM_FORM =
            EFFECTS.register("phantom_form", PhantomFormEffect::new);

    /**
     * Must be given the mod event bus during setup. Until the register runs on that bus, the two
     * RegistryObject fields hold no effect and get() on them fails.
     */
    public static void register(IEventBus modEventBus) {
        EFFECTS.register(modEventBus);
    }
}
