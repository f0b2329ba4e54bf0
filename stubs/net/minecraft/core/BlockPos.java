// Stand-in for Minecraft (net.minecraft.core): a block position.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    /** The block holding the point (each coordinate floored). */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** The block below. */
    public BlockPos m_7495_() { return new BlockPos(x, y - 1, z); }
}
