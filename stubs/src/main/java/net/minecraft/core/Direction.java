// Stand-in of Minecraft class Direction for heaven_block.
package net.minecraft.core;

public enum Direction {
    /**
     * Only UP exists here, while the game also has the five other directions.
     */
    UP(0, 1, 0);

    private final int dx, dy, dz;

    Direction(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }

    public int getStepX() { return dx; }

    public int getStepY() { return dy; }

    public int getStepZ() { return dz; }
}
