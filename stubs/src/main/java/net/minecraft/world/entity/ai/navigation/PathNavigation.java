// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

/** Holds where the mob is headed; this host does no path finding. */
public class PathNavigation {
    private Vec3 target;

    public void moveTo(double x, double y, double z, double speed) { target = new Vec3(x, y, z); }
    public void m_26573_() { target = null; }
    public boolean isDone() { return target == null; }
}
