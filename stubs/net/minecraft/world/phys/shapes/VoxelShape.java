// Stand-in for Minecraft (net.minecraft.world.phys.shapes): a block's collision shape, a unit cube or nothing.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

public class VoxelShape {
    private final boolean empty;

    public VoxelShape(boolean empty) { this.empty = empty; }

    public boolean m_83281_() { return empty; }

    /** The highest coordinate along the axis, within the block (0 when empty). */
    public double m_83297_(Direction.Axis axis) { return empty ? 0 : 1; }
}
