// Stand-in for the host mod (net.melverio.shadow_slave): capability key of the soul core component.
package net.melverio.shadow_slave.capabilities.providers;

import net.melverio.shadow_slave.capabilities.components.SoulCoreComponent;
import net.minecraftforge.common.capabilities.Capability;

public class SoulCoreComponentProvider {
    public static final Capability<SoulCoreComponent> SOUL_CORE = new Capability<>("shadow_slave:soul_core");
}
