/*
 * Spawns a WatcherEntity once per world, tracked by a WorldEventData flag. Each check tick after
 * the first day, with players present, rolls CHANCE and picks a random player. spawnNear then puts
 * the watcher 5 to 6 blocks along that player's yaw, facing back, and adds a lightning bolt at the
 * same point. It also plays JUMPSCARE at that point and to the player, and grants the "watcher"
 * advancement. spawnNear is public and never sets the flag itself, so direct calls leave the
 * random spawn available.
 */
package com.example.oldvibe.event;

import com.example.oldvibe.OldVibeMod;
import com.example.oldvibe.entity.WatcherEntity;
import com.example.oldvibe.registry.ModEntities;
import com.example.oldvibe.registry.ModSounds;
import com.example.oldvibe.world.WorldEventData;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "oldvibe", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class WatcherSpawner {

    private static final long DAY_TICKS = 24000;
    private static final int CHECK_INTERVAL = 600;
    private static final double CHANCE = 0.02;

    private WatcherSpawner() {}

    public static void spawnNear(ServerLevel level, ServerPlayer player) {
        // Place the watcher a few blocks ahead along the player's look direction.
        float yawRad = (float) Math.toRadians(player.m_146908_());
        // Forward vector from yaw: 0° gives (0, +1) along z, and 90° gives (-1, 0) along x.
        double fx = -Math.sin(yawRad);
        double fz =  Math.cos(yawRad);
        double dist = 5.0 + level.f_46441_.m_188500_();
        double x = player.m_20185_() + fx * dist;
        double z = player.m_20189_() + fz * dist;
        double y = player.m_20186_();

        WatcherEntity watcher = ModEntities.WATCHER.get().m_20615_(level);
        // Returns before the lightning, sounds and advancement when no watcher can be created.
        if (watcher == null) return;
        // Turn the watcher to face the player.
        double dx = player.m_20185_() - x;
        double dz = player.m_20189_() - z;
        // Uses the same yaw convention as above. With the watcher 5 blocks along +z, dx = 0 and dz
        // = -5, so atan2 gives -90°. The yaw is then -180°, whose forward vector (0, -1) points
        // back at the player.
        float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        watcher.m_7678_(x, y, z, yaw, 0.0f);
        watcher.m_5618_(yaw);
        watcher.m_5616_(yaw);
        // The position and rotation are set before the entity is added to the level.
        level.m_7967_(watcher);

        LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
        if (bolt != null) {
            bolt.m_6027_(x, y, z);
            bolt.m_20874_(true);
            level.m_7967_(bolt);
        }

        // The sound is played twice: once at the spawn point through the level, and once through
        // the player.
        level.m_6263_(null, x, y, z, ModSounds.JUMPSCARE.get(), SoundSource.HOSTILE, 4.0f, 1.0f);
        player.m_6330_(ModSounds.JUMPSCARE.get(), SoundSource.HOSTILE, 4.0f, 1.0f);

        OldVibeMod.LOGGER.info("[OldVibe] watcher spawned in front of {}", player.m_7755_().getString());

        AdvancementHelper.grant(player, "watcher");
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel server)) return;
        if (server.m_46472_() != Level.f_46428_) return;
        if (server.m_46467_() % CHECK_INTERVAL != 0) return;

        long day = server.m_46468_() / DAY_TICKS;
        if (day < 1) return;

        WorldEventData data = WorldEventData.get(server.m_8895_());
        // The flag is checked before the roll, so after one spawn the check ticks stop here.
        if (data.hasWatcherSpawned()) return;

        List<ServerPlayer> players = server.m_6907_();
        if (players.isEmpty()) return;
        if (server.f_46441_.m_188500_() > CHANCE) return;

        ServerPlayer target = players.get(server.f_46441_.m_188503_(players.size()));
        spawnNear(server, target);
        // The flag is set even when spawnNear returned early because no watcher was created, so a
        // failed creation still uses up the single spawn.
        data.markWatcherSpawned();
    }
}
