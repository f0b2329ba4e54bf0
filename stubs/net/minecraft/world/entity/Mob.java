// Stand-in for Minecraft (net.minecraft.world.entity): a mob with goals, persistence and the echo state the host mod's mixin adds to every mob.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.melverio.shadow_slave.entities.echo.IEchoEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

/**
 * The host's mixin makes every mob an IEchoEntity at run time. Declared here, the addon's
 * `mob instanceof IEchoEntity` would not compile, so Mob holds the echo members and each
 * concrete mob names the interface.
 */
public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private boolean persistenceRequired;
    private UUID echoOwner;
    private IEchoEntity.EchoState echoState;
    private final List<Goal> injectedTargetGoals = new ArrayList<>();
    private final List<Goal> injectedGoals = new ArrayList<>();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void m_21530_() { persistenceRequired = true; }

    public boolean isPersistenceRequired() { return persistenceRequired; }

    public void setEchoOwner(UUID owner) { echoOwner = owner; }

    public UUID getEchoOwner() { return echoOwner; }

    public void setEchoState(IEchoEntity.EchoState state) { echoState = state; }

    public IEchoEntity.EchoState getEchoState() { return echoState; }

    public List<Goal> getInjectedTargetGoals() { return injectedTargetGoals; }

    public List<Goal> getInjectedGoals() { return injectedGoals; }
}
