// Stand-in for Minecraft 1.20.1, which no registry here serves.
package com.mojang.blaze3d.vertex;

/** A buffer that keeps the colour and light it was last given. */
public class VertexConsumer {
    public float red;
    public float green;
    public float blue;
    public float alpha;
    public int light = -1;

    public void vertex(int light, float red, float green, float blue, float alpha) {
        this.light = light;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
