// Stand-in for the host mod (net.melverio.shadow_slave): echo goal that targets what hurt a teammate (no AI here).
package net.melverio.shadow_slave.goals;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class EchoTeammateHurtByTargetGoal extends Goal {
    private final Mob mob;

    public EchoTeammateHurtByTargetGoal(Mob mob) {
        this.mob = mob;
    }

    public Mob getMob() { return mob; }
}
