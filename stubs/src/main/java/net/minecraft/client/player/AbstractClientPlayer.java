// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, String name) { super(level, name); }

    /** The default skin by UUID, as for a player without one of his own: Alex for odd hashes, else Steve. */
    private boolean alex() { return (m_20148_().hashCode() & 1) == 1; }

    public ResourceLocation getSkinTextureLocation() { return new ResourceLocation(alex() ? "textures/entity/alex.png" : "textures/entity/steve.png"); }
    public String getModelName() { return alex() ? "slim" : "default"; }
}
