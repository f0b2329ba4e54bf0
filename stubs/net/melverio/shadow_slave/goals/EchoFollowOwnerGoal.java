// Stand-in for the host mod (net.melverio.shadow_slave): echo goal that follows the echo's owner (no AI here).
package net.melverio.shadow_slave.goals;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class EchoFollowOwnerGoal extends Goal {
    private final Mob mob;

    public EchoFollowOwnerGoal(Mob mob) {
        this.mob = mob;
    }

    public Mob getMob() { return mob; }
}
