// Stand-in for Forge (net.minecraftforge.registries): the registries the addon adds to.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

public class ForgeRegistries {
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new Simple<>();

    private static class Simple<V> implements IForgeRegistry<V> {
        private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

        /**
         * A repeated key quietly replaces the earlier value in this stub, while Forge's registry
         * throws when a name is registered twice.
         */
        @Override
        public void register(ResourceLocation key, V value) { entries.put(key, value); }

        @Override
        public V getValue(ResourceLocation key) { return entries.get(key); }
    }
}
