// Stand-in for Minecraft 1.20.1, which no registry here serves.
package com.mojang.blaze3d.vertex;

/** The transform stack a renderer draws with; this host draws without transforms. */
public class PoseStack {}
