/*
 * Grants an advancement from the oldvibe namespace by awarding each criterion that the player's
 * progress lists through m_8219_; an id with no loaded advancement only logs a warning.
 */
package com.example.oldvibe.event;

import com.example.oldvibe.OldVibeMod;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class AdvancementHelper {
    private AdvancementHelper() {}

    /**
     * Выдаёт игроку кастомный advancement по его пути.
     * Полный ключ будет oldvibe:<id>.
     */
    public static void grant(ServerPlayer player, String id) {
        ResourceLocation loc = new ResourceLocation("oldvibe", id);
        Advancement adv = player.f_8924_.m_129889_().m_136041_(loc);
        if (adv == null) {
            OldVibeMod.LOGGER.warn("[OldVibe] advancement not found: {}", loc);
            return;
        }
        AdvancementProgress progress = player.m_8960_().m_135996_(adv);
        // A completed advancement is left alone; otherwise every listed criterion is awarded in
        // turn.
        if (!progress.m_8193_()) {
            for (String criterion : progress.m_8219_()) {
                player.m_8960_().m_135988_(adv, criterion);
            }
        }
    }
}
