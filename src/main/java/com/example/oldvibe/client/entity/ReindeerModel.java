/*
 * Humanoid model whose render call discards the colour its caller passes and draws with its own
 * stored tint, keeping only the incoming alpha.
 */
package com.example.oldvibe.client.entity;

import com.example.oldvibe.entity.ReindeerEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;

/**
 * Базовая модель — человек из HumanoidModel, оттенок задаёт renderer.
 */
public class ReindeerModel extends HumanoidModel<ReindeerEntity> {

    /**
     * The tint stays pure red until setTint is called; the reindeer renderer sets it again before
     * each draw.
     */
    private float tintR = 1.0f;
    private float tintG = 0.0f;
    private float tintB = 0.0f;

    public ReindeerModel(ModelPart root) {
        super(root);
    }

    public void setTint(float r, float g, float b) {
        this.tintR = r;
        this.tintG = g;
        this.tintB = b;
    }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
        super.m_7695_(pose, buffer, packedLight, packedOverlay, tintR, tintG, tintB, a);
    }
}
