// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {}
