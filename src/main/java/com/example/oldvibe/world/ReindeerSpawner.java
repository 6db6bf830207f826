package com.example.oldvibe.world;

import com.example.oldvibe.OldVibeMod;
import com.example.oldvibe.entity.ReindeerEntity;
import com.example.oldvibe.registry.ModEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Spawns the Reindeer as a rare, naturally-occurring event in the overworld:
 *
 * <ul>
 *   <li>Only once the day counter has reached 2.
 *   <li>At most once per world save ({@link ReindeerData}).
 *   <li>Spawns on a solid surface block 50–60 blocks (straight-line horizontal distance) from a
 *       player.
 *   <li>Only a low chance per player to actually appear each time the conditions are met.
 * </ul>
 *
 * Uses {@link TickEvent.LevelTickEvent} during {@link TickEvent.Phase#END} checked every 200
 * ticks to avoid per-tick overhead.
 */
@Mod.EventBusSubscriber(modid = "oldvibe", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ReindeerSpawner {

  private static final long DAY_TICKS = 24000L;
  /** Minimum/maximum horizontal distance from the chosen player to the spawn position. */
  private static final double MIN_DIST = 50.0;
  private static final double MAX_DIST = 60.0;
  private static final int CHECK_INTERVAL = 200; // ticks between each check (10 seconds)

  /** Chance (0–1) per player and check that the reindeer actually spawns. */
  private static final double SPAWN_CHANCE = 0.02;

  private ReindeerSpawner() {}

  @SubscribeEvent
  public static void onLevelTick(TickEvent.LevelTickEvent event) {
    // Handle each level tick once, at END. The ServerLevel check below also skips client levels.
    if (event.phase != TickEvent.Phase.END) return;
    if (!(event.level instanceof ServerLevel server)) return;
    if (server.m_46472_() != Level.f_46428_) return; // overworld only
    if ((server.m_46467_() % CHECK_INTERVAL) != 0) return;

    // only after day 2
    long day = server.m_46468_() / DAY_TICKS;
    // Integer division: a value of 47999 gives day 1, and 48000 gives day 2.
    if (day < 2) return;

    // only once per world
    ReindeerData data = ReindeerData.get(server.m_8895_());
    if (data.hasSpawned()) return;

    List<ServerPlayer> players = server.m_6907_();
    if (players.isEmpty()) return;

    // Even once the conditions above are met, only show up a SPAWN_CHANCE portion of the time.
    for (Player player : players) {
      // Each player gets an independent roll, and only values at or below 0.02 proceed. More
      // players therefore raise the chance per check.
      if (server.f_46441_.m_188500_() > SPAWN_CHANCE) continue;
      BlockPos pos = pickSpawnPos(server, player.m_20182_());
      // No position after 12 attempts only skips this player. The next player still gets a roll.
      if (pos == null) continue;

      ReindeerEntity reindeer = spawnAt(server, pos);
      if (reindeer != null) {
        // The flag is set only when spawnAt returned an entity. A null leaves it unset, so later
        // checks try again.
        data.markSpawned();
        OldVibeMod.LOGGER.info("[OldVibe] Reindeer appeared naturally");
        return; // only one reindeer per world
      }
    }
  }

  /**
   * Picks a random X/Z at MIN_DIST..MAX_DIST blocks from {@code around}, then the surface; the
   * block below must be solid. Returns null after 12 failed attempts.
   */
  private static BlockPos pickSpawnPos(ServerLevel level, Vec3 around) {
    for (int attempt = 0; attempt < 12; attempt++) {
      double angle = level.f_46441_.m_188500_() * Math.PI * 2.0;
      double dist = MIN_DIST + level.f_46441_.m_188500_() * (MAX_DIST - MIN_DIST);
      // The (int) cast truncates toward zero, e.g. -12.7 becomes -12. The chosen block can sit up
      // to one block off the 50–60 ring.
      int x = (int) (around.f_82479_ + Math.cos(angle) * dist);
      int z = (int) (around.f_82481_ + Math.sin(angle) * dist);

      // The y of 0 only addresses the column. A failed check uses up one of the 12 attempts.
      if (!level.m_46805_(new BlockPos(x, 0, z))) continue;
      // MOTION_BLOCKING_NO_LEAVES ignores leaves, so the block below pos is the ground the
      // solidity test checks.
      int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
      BlockPos pos = new BlockPos(x, y, z);
      if (level.m_8055_(pos.m_7495_()).m_280296_()) {
        return pos;
      }
    }
    return null;
  }

  /** Spawns a reindeer entity at the given position. */
  public static ReindeerEntity spawnAt(ServerLevel level, BlockPos pos) {
    // spawnAt skips the once-per-world flag, so other callers must call markSpawned themselves to
    // keep the limit. A null from the factory means no spawn.
    ReindeerEntity reindeer = ModEntities.REINDEER.get().m_20615_(level);
    if (reindeer == null) return null;
    // Adding 0.5 centres the entity in the block column. Y stays at the block's base.
    reindeer.m_7678_(
        pos.m_123341_() + 0.5,
        pos.m_123342_(),
        pos.m_123343_() + 0.5,
        level.f_46441_.m_188501_() * 360f,
        0f);
    level.m_7967_(reindeer);
    return reindeer;
  }
}
