// Stand-in for Minecraft (net.minecraft.world.entity.ai.goal): a mob's goal; no AI runs here.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
