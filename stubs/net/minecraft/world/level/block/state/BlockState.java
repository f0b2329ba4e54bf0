// Stand-in for Minecraft (net.minecraft.world.level.block.state): a block, either air or a plain solid block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    public static final BlockState AIR = new BlockState(false);
    public static final BlockState STONE = new BlockState(true);

    private final boolean solid;

    private BlockState(boolean solid) { this.solid = solid; }

    public boolean m_280296_() { return solid; }

    /**
     * Ignores level, position and face; Minecraft's answer depends on the block's shape at that
     * face.
     */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return solid; }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return new VoxelShape(!solid); }

    public boolean isAir() { return !solid; }
}
