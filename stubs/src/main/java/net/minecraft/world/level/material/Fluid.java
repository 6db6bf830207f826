// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.level.material;

/** Names fluid tags; the fluid itself lives in its block. */
public class Fluid {}
