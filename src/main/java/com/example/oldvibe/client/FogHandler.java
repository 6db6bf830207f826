/*
 * Client-only handlers that darken fog and shorten fog distances as the local player goes lower,
 * all driven by one depth curve. voidIntensity maps height to 0..1. The fog-distance, fog-colour
 * and tick handlers each recompute it on every call, so nothing is carried between calls except
 * the shared Random.
 */
package com.example.oldvibe.client;

import com.example.oldvibe.OldVibeMod;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.tags.FluidTags;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Затемнённый цвет тумана + жёсткое понижение видимости.
 * Под y=16 дистанция рендера сжимается, под y=2 — почти полная тьма до 6 блоков.
 * Внизу вокруг игрока появляются частицы.
 */
@Mod.EventBusSubscriber(modid = OldVibeMod.MOD_ID, value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FogHandler {

    private FogHandler() {}

    private static final float FOG_START = 12.0f;
    private static final float FOG_END   = 80.0f;
    private static final int VOID_START_Y = 16;
    private static final int VOID_FULL_Y  = 2;
    private static final Random RANDOM = new Random();

    /**
     * Linear ramp between the two thresholds: 16 or above gives 0, 2 or below gives 1, and y = 9
     * gives 1 - (9-2)/(16-2) = 0.5. Because y is a double, the division stays fractional.
     */
    private static float voidIntensity(double y) {
        if (y >= VOID_START_Y) return 0.0f;
        if (y <= VOID_FULL_Y) return 1.0f;
        return (float)(1.0 - ((y - VOID_FULL_Y) / (VOID_START_Y - VOID_FULL_Y)));
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        // When either fluid tag matches, the method returns before touching the event, so the
        // event's own fog distances stay in effect.
        if (player.m_204029_(FluidTags.f_13131_) || player.m_204029_(FluidTags.f_13132_)) return;

        float intensity = voidIntensity(player.m_20186_());
        float near = FOG_START;
        float far  = FOG_END;

        // Above y = 16 the planes keep 12 and 80. At intensity 0.5 near becomes 6 and far 46; at
        // full intensity near is 0 and far is 6, a floor that comes from the +6.
        if (intensity > 0.0f) {
            near = FOG_START * (1.0f - intensity);
            far  = FOG_END   * (1.0f - intensity) + 6.0f;
        }

        event.setNearPlaneDistance(near);
        event.setFarPlaneDistance(far);
        // Cancelling the event is what makes the new near and far distances apply instead of the
        // defaults.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        float r = event.getRed() * 0.85f;
        float g = event.getGreen() * 0.88f;
        float b = event.getBlue() * 0.92f;

        float intensity = voidIntensity(player.m_20186_());
        // Below the threshold each channel is also multiplied by 1 - intensity, on top of the
        // constant scaling above, reaching black at intensity 1.
        if (intensity > 0.0f) {
            float darken = 1.0f - intensity;
            r *= darken;
            g *= darken;
            b *= darken;
        }

        event.setRed(r);
        event.setGreen(g);
        event.setBlue(b);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acting only in the END phase spawns particles once per tick rather than in both phases.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        if (player == null || level == null) return;

        float intensity = voidIntensity(player.m_20186_());
        if (intensity <= 0.0f) return;

        // спавним max 4 частицы за тик в радиусе 4 блоков — эффект "частицы пробуждения"
        int count = (int)(intensity * 4.0f);
        // Truncation makes count 0 while intensity is below 0.25 and 2 at intensity 0.5. Vertical
        // offsets span ±2 blocks, and every particle has zero velocity.
        for (int n = 0; n < count; n++) {
            double dx = (RANDOM.nextDouble() - 0.5) * 8.0;
            double dy = (RANDOM.nextDouble() - 0.5) * 4.0;
            double dz = (RANDOM.nextDouble() - 0.5) * 8.0;
            level.m_7106_(ParticleTypes.f_123757_,
                    player.m_20185_() + dx,
                    player.m_20186_() + dy,
                    player.m_20189_() + dz,
                    0, 0, 0);
        }
    }
}
