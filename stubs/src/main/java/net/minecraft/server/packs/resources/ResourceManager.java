// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.server.packs.resources;

/** The client's resources; renderers are handed it and this host reads none through it. */
public class ResourceManager {}
