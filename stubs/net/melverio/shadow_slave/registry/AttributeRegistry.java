// Stand-in for the host mod (net.melverio.shadow_slave): ids of the host's own attributes.
package net.melverio.shadow_slave.registry;

import net.minecraft.resources.ResourceLocation;

public final class AttributeRegistry {
    public static final ResourceLocation BATTLE_MASTER = new ResourceLocation("shadow_slave", "battle_master");
    public static final ResourceLocation MARK_OF_DIVINITY = new ResourceLocation("shadow_slave", "mark_of_divinity");

    private AttributeRegistry() {}
}
