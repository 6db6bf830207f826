// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.resources.ResourceLocation;

/** One frame's buffers, one per texture drawn. */
public class MultiBufferSource {
    public final Map<ResourceLocation, VertexConsumer> buffers = new HashMap<>();

    public VertexConsumer getBuffer(ResourceLocation texture) { return buffers.computeIfAbsent(texture, t -> new VertexConsumer()); }
}
