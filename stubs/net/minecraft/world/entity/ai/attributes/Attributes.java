// Stand-in for Minecraft (net.minecraft.world.entity.ai.attributes): the vanilla attributes the addon changes.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20.0);
    public static final Attribute f_22278_ = new Attribute("generic.knockback_resistance", 0.0);
    public static final Attribute f_22281_ = new Attribute("generic.attack_damage", 1.0);

    /** Every attribute a living entity carries here. */
    public static final List<Attribute> ALL = List.of(f_22276_, f_22278_, f_22281_);
}
