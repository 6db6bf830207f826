// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.network.syncher;

/** Names the type of a synced value. */
public interface EntityDataSerializer<T> {}
