// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** Draws held items: keeps the last item it was handed. */
public class ItemInHandRenderer {
    public ItemStack lastRendered = ItemStack.EMPTY;

    public void renderItem(LivingEntity entity, ItemStack stack, PoseStack pose, MultiBufferSource buffer, int light) { lastRendered = stack; }
}
