// Stand-in for the host mod (net.melverio.shadow_slave): an ability usable while in a form.
package net.melverio.shadow_slave.transformation;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public interface TransformationAbility {
    void activate(ServerPlayer player);

    int getCooldownTicks();

    Component getName();
}
