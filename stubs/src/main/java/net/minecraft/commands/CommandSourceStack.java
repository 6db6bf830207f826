// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Who runs a command: an entity, or none for the console, with a permission level. */
public class CommandSourceStack {
    private final Entity entity;
    private final int permissionLevel;

    public CommandSourceStack(Entity entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public ServerPlayer m_230896_() { return entity instanceof ServerPlayer p ? p : null; }
    public boolean m_6761_(int level) { return permissionLevel >= level; }
}
