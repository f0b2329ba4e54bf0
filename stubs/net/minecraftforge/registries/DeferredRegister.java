// Stand-in for Forge (net.minecraftforge.registries): entries made and registered when the mod bus's registry step runs.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> factory) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put((RegistryObject<T>) object, factory);
        return object;
    }

    public void register(IEventBus bus) {
        // Fires for every RegisterEvent, while Forge acts only on the one for this registry.
        bus.addListener((RegisterEvent event) -> entries.forEach((object, factory) -> {
            T value = factory.get();
            registry.register(object.getId(), value);
            object.bind(value);
        }));
    }
}
