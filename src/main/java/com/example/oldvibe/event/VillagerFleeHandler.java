/*
 * Whenever a villager joins a level whose f_46443_ flag is false, adds an AvoidEntityGoal aimed at
 * players to its f_21345_ goals at priority 1. The goal uses FLEE_RADIUS (12) together with
 * NEAR_SPEED (0.6) and FAR_SPEED (0.5).
 */
package com.example.oldvibe.event;

import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "oldvibe", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class VillagerFleeHandler {

    private static final float FLEE_RADIUS = 12.0f;
    private static final double NEAR_SPEED = 0.6;
    private static final double FAR_SPEED = 0.5;

    private VillagerFleeHandler() {}

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_) return;
        if (!(event.getEntity() instanceof Villager villager)) return;
        villager.f_21345_.m_25352_(1, new AvoidEntityGoal<>(
                villager, Player.class, FLEE_RADIUS, NEAR_SPEED, FAR_SPEED
        ));
    }
}
