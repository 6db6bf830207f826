/*
 * Draws the watcher as a plain humanoid model with a fixed texture, replacing the world light
 * level passed in with a constant.
 */
package com.example.oldvibe.client.entity;

import com.example.oldvibe.OldVibeMod;
import com.example.oldvibe.entity.WatcherEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WatcherRenderer extends HumanoidMobRenderer<WatcherEntity, HumanoidModel<WatcherEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(OldVibeMod.MOD_ID, "textures/entity/watcher.png");

    public WatcherRenderer(EntityRendererProvider.Context context) {
        // Shadow radius is 0.5, matching the reindeer renderer, and no extra layers are added.
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(WatcherEntity watcher) {
        return TEXTURE;
    }

    /**
     * packedLight is swapped for 0xF000F0, the packed value with block and sky light both at
     * maximum, so the model looks equally lit even in darkness.
     */
    @Override
    public void m_7392_(WatcherEntity watcher, float entityYaw, float partialTicks, PoseStack pose, MultiBufferSource buffer, int packedLight) {
        // всегда полная яркость, независимо от освещения
        super.m_7392_(watcher, entityYaw, partialTicks, pose, buffer, 0xF000F0);
    }
}
