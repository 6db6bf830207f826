/*
 * Draws the reindeer with the humanoid model layer, a fixed texture and a held-item layer. Before
 * each draw it sets the shared model's tint from the entity's colour progress.
 */
package com.example.oldvibe.client.entity;

import com.example.oldvibe.OldVibeMod;
import com.example.oldvibe.entity.ReindeerEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

public class ReindeerRenderer extends HumanoidMobRenderer<ReindeerEntity, ReindeerModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(OldVibeMod.MOD_ID, "textures/entity/reindeer.png");

    public ReindeerRenderer(EntityRendererProvider.Context context) {
        super(context, new ReindeerModel(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(ReindeerEntity reindeer) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(ReindeerEntity reindeer, float entityYaw, float partialTicks, PoseStack pose, MultiBufferSource buffer, int packedLight) {
        // чем выше colorProgress, тем темнее цвет (от красного к чёрному)
        float p = reindeer.getColorProgress();
        // Only red varies: progress 0 gives full red, 0.5 gives (0.5, 0, 0), and 1 gives black.
        // Values outside 0..1 are not clamped here.
        float r = 1.0f - p;
        float g = 0.0f;
        float b = 0.0f;
        // The tint must be set before super renders, because the one model instance keeps whatever
        // tint was last set for every reindeer it draws.
        this.m_7200_().setTint(r, g, b);
        super.m_7392_(reindeer, entityYaw, partialTicks, pose, buffer, packedLight);
    }
}
