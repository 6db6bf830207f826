// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.client.model.geom;

public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation layer) { return new ModelPart(); }
}
