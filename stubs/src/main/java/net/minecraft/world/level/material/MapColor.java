// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283811_ = new MapColor(0xFFFFFF);
    public final int col;

    public MapColor(int col) { this.col = col; }
}
