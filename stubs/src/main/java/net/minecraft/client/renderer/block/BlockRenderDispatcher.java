// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.client.renderer.block;

/** Draws blocks; handed to renderers, unused by this host. */
public class BlockRenderDispatcher {}
