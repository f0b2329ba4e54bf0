// Stand-in for the host mod (net.melverio.shadow_slave): base of an attribute a rank tier grants.
package net.melverio.shadow_slave.attributes;

import net.minecraft.world.entity.LivingEntity;

public abstract class AbstractAttribute {
    public abstract String getId();
    public abstract String getName();
    public abstract String getDescription();

    /** Called by the host repeatedly while the attribute is active. */
    public abstract void apply(LivingEntity entity);
}
