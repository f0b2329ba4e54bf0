// Stand-in for the host mod (net.melverio.shadow_slave): echo goal that targets what the owner hurts (no AI here).
package net.melverio.shadow_slave.goals;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class EchoOwnerHurtTargetGoal extends Goal {
    private final Mob mob;

    public EchoOwnerHurtTargetGoal(Mob mob) {
        this.mob = mob;
    }

    public Mob getMob() { return mob; }
}
