// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.core;

/** Names a registry in a ResourceKey. */
public interface Registry<T> {}
