// Stand-in for the host mod (net.melverio.shadow_slave): capability key of the aspect component.
package net.melverio.shadow_slave.capabilities.providers;

import net.melverio.shadow_slave.capabilities.components.AspectComponent;
import net.minecraftforge.common.capabilities.Capability;

public class AspectComponentProvider {
    public static final Capability<AspectComponent> ASPECT = new Capability<>("shadow_slave:aspect");
}
