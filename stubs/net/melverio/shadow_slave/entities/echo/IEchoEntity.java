// Stand-in for the host mod (net.melverio.shadow_slave): a mob that can serve a player as an echo.
package net.melverio.shadow_slave.entities.echo;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.ai.goal.Goal;

public interface IEchoEntity {
    enum EchoState { FOLLOW }

    void setEchoOwner(UUID owner);
    UUID getEchoOwner();

    void setEchoState(EchoState state);
    EchoState getEchoState();

    /** Mutable: the target goals put on the echo, so they can be removed later. */
    List<Goal> getInjectedTargetGoals();

    /** Mutable: the other goals put on the echo. */
    List<Goal> getInjectedGoals();
}
