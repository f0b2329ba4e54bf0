// Stand-in for the Cataclysm mod (com.github.L_Ender.cataclysm.init): its entity types, resolvable at any time.
package com.github.L_Ender.cataclysm.init;

import com.github.L_Ender.cataclysm.entity.BossMonsters.Coralssus_Entity;
import com.github.L_Ender.cataclysm.entity.BossMonsters.Scylla_Entity;
import com.github.L_Ender.cataclysm.entity.BossMonsters.The_Leviathan_Entity;
import com.github.L_Ender.cataclysm.entity.Deepling.Deepling_Brute_Entity;
import com.github.L_Ender.cataclysm.entity.Deepling.Deepling_Entity;
import com.github.L_Ender.cataclysm.entity.Deepling.Deepling_Priest_Entity;
import com.github.L_Ender.cataclysm.entity.Deepling.Deepling_Warlock_Entity;
import com.github.L_Ender.cataclysm.entity.InternalAnimationMonster.IABossMonsters.Maledictus.Maledictus_Entity;
import com.github.L_Ender.cataclysm.entity.effect.ScreenShake_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Axe_Blade_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Phantom_Arrow_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Phantom_Halberd_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Tidal_Tentacle_Entity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import java.util.function.Supplier;

/**
 * Each supplier returns an EntityType built when the class loads, so get() works before any
 * registry event. Cataclysm's fields are RegistryObjects from a DeferredRegister, and those cannot
 * be read before registration.
 */
public final class ModEntities {
    public static final Supplier<EntityType<Deepling_Entity>> DEEPLING = type("deepling", Deepling_Entity::new);
    public static final Supplier<EntityType<Deepling_Brute_Entity>> DEEPLING_BRUTE = type("deepling_brute", Deepling_Brute_Entity::new);
    public static final Supplier<EntityType<Deepling_Priest_Entity>> DEEPLING_PRIEST = type("deepling_priest", Deepling_Priest_Entity::new);
    public static final Supplier<EntityType<Deepling_Warlock_Entity>> DEEPLING_WARLOCK = type("deepling_warlock", Deepling_Warlock_Entity::new);
    public static final Supplier<EntityType<Maledictus_Entity>> MALEDICTUS = type("maledictus", Maledictus_Entity::new);
    public static final Supplier<EntityType<The_Leviathan_Entity>> THE_LEVIATHAN = type("the_leviathan", The_Leviathan_Entity::new);
    public static final Supplier<EntityType<Scylla_Entity>> SCYLLA = type("scylla", Scylla_Entity::new);
    public static final Supplier<EntityType<Coralssus_Entity>> CORALSSUS = type("coralssus", Coralssus_Entity::new);
    public static final Supplier<EntityType<Tidal_Tentacle_Entity>> TIDAL_TENTACLE = type("tidal_tentacle", Tidal_Tentacle_Entity::new);
    public static final Supplier<EntityType<Axe_Blade_Entity>> AXE_BLADE = type("axe_blade", Axe_Blade_Entity::new);
    public static final Supplier<EntityType<Phantom_Arrow_Entity>> PHANTOM_ARROW = type("phantom_arrow", Phantom_Arrow_Entity::new);
    public static final Supplier<EntityType<Phantom_Halberd_Entity>> PHANTOM_HALBERD = type("phantom_halberd", Phantom_Halberd_Entity::new);
    public static final Supplier<EntityType<ScreenShake_Entity>> SCREEN_SHAKE = type("screen_shake", ScreenShake_Entity::new);

    private ModEntities() {}

    /**
     * The type is made once and every get() returns that instance. It is never added to
     * ForgeRegistries, unlike Cataclysm's types, which register through the mod event bus.
     */
    private static <T extends Entity> Supplier<EntityType<T>> type(String name, EntityType.EntityFactory<T> factory) {
        EntityType<T> type = new EntityType<>(factory, new ResourceLocation("cataclysm", name));
        return () -> type;
    }
}
