package com.example.oldvibe.event;

import com.example.oldvibe.OldVibeMod;
import com.example.oldvibe.entity.ReindeerCrashHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Событие "Fakenimals". При старте рядом с игроком играет медленный
 * звук пещеры. В течение 10 секунд все животные в радиусе 100 блоков
 * вокруг игрока замирают (без ИИ и гравитации) и смотрят прямо
 * в глаза игроку.
 *
 * Если за это время игрок ударит любое животное — удар отменяется,
 * все животные в радиусе 200 блоков пропадают и вызывается
 * {@link ReindeerCrashHandler#crash}.
 */
@Mod.EventBusSubscriber(modid = "oldvibe", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FakenimalsEvent {
    private FakenimalsEvent() {}

    private static final double RADIUS = 100.0;
    private static final int DURATION_TICKS = 20 * 10;

    /**
     * There is only one target at a time.
     */
    private static UUID activePlayerId = null;
    private static int ticksLeft = 0;
    private static final Set<UUID> frozen = new HashSet<>();

    /** Радиус "исчезновения" всех животных при атаке игрока. */
    private static final double VANISH_RADIUS = 200.0;

    /**
     * A second call ends the running event, releasing its animals, then replaces the target and
     * restarts the 200-tick timer.
     */
    public static void start(ServerLevel level, ServerPlayer player) {
        if (isActive()) stop(level);
        activePlayerId = player.m_20148_();
        ticksLeft = DURATION_TICKS;
        frozen.clear();
        CaveSoundEvent.playSlowCaveFor(level, player);
        OldVibeMod.LOGGER.info("[OldVibe] fakenimals started for {}", player.m_7755_().getString());
    }

    public static boolean isActive() {
        return activePlayerId != null && ticksLeft > 0;
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!isActive()) return;
        if (!(event.level instanceof ServerLevel server)) return;

        ServerPlayer player = server.m_7654_().m_6846_().m_11259_(activePlayerId);
        if (player == null) {
            stop(server);
            return;
        }
        // обрабатываем только мир, в котором находится игрок
        if (player.m_9236_() != server) return;
        ticksLeft--;
        // The event ends before the freezing below, so the final tick leaves the animals
        // untouched.
        if (ticksLeft <= 0) {
            stop(server);
            return;
        }

        Vec3 eye = player.m_146892_();
        // A block's box is one block wide, so inflating it by 100 gives a cube 201 blocks across
        // centred on the player's block.
        AABB box = new AABB(player.m_20183_()).m_82400_(RADIUS);
        List<Animal> animals = server.m_45976_(Animal.class, box);
        for (Animal animal : animals) {
            // Halt all movement every tick (prevents walking/pathfinding)
            animal.m_21573_().m_26573_();
            animal.m_20256_(Vec3.f_82478_);
            // Disable AI
            animal.m_21557_(true);
            // No-gravity (prevent falling)
            animal.m_20242_(true);
            // Animals are remembered by UUID so stop() can release them even after the player
            // moves away.
            frozen.add(animal.m_20148_());

            double dx = eye.f_82479_ - animal.m_20185_();
            double dz = eye.f_82481_ - animal.m_20189_();
            // This yields yaw 0 facing +Z. If the player is straight along +Z (dx 0, dz positive),
            // atan2 gives 90 degrees, minus 90 gives yaw 0.
            float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
            double dy = eye.f_82480_ - animal.m_20188_();
            double horiz = Math.sqrt(dx * dx + dz * dz);
            // The result is negated, so eyes above the animal's give a negative pitch, which means
            // looking up.
            float pitch = (float) -(Math.atan2(dy, horiz) * (180.0 / Math.PI));
            // Snap yaw & head & body (body too – so the animal faces the player)
            animal.m_146922_(yaw);
            animal.f_20883_ = yaw;    // body rotation
            animal.f_20885_ = yaw;    // head rotation
            animal.m_146926_(pitch);
            // Also set previous rotations to prevent lerp jitter
            animal.f_19859_ = yaw;    // yRotO
            animal.f_20884_ = yaw;    // yBodyRotO
            animal.f_20886_ = yaw;    // yHeadRotO
            animal.f_19860_ = pitch;  // xRotO
        }
    }

    private static void stop(ServerLevel server) {
        for (UUID id : frozen) {
            // Every level is searched, so animals frozen before the player changed level are found
            // too; an id found nowhere is skipped.
            for (ServerLevel level : server.m_7654_().m_129785_()) {
                Entity e = level.m_8791_(id);
                if (e instanceof Animal a) {
                    // Re-enable AI and gravity so animals can move again
                    if (a.m_21525_()) a.m_21557_(false);
                    a.m_20242_(false);
                }
            }
        }
        frozen.clear();
        activePlayerId = null;
        ticksLeft = 0;
        OldVibeMod.LOGGER.info("[OldVibe] fakenimals ended");
    }

    /**
     * Срабатывает, когда во время события игрок ударил любое животное:
     * отменяет удар, удаляет всех животных в радиусе VANISH_RADIUS,
     * завершает событие и вызывает {@link ReindeerCrashHandler#crash}.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!isActive()) return;
        // While the event runs, any ServerPlayer hitting any animal triggers this, not only the
        // target.
        if (!(event.getEntity() instanceof Animal)) return;
        if (!(event.getSource().m_7639_() instanceof ServerPlayer attacker)) return;

        event.setCanceled(true);
        ServerLevel level = attacker.m_284548_();
        // This is a cube 401 blocks across around the attacker's block.
        AABB box = new AABB(attacker.m_20183_()).m_82400_(VANISH_RADIUS);
        for (Animal a : level.m_45976_(Animal.class, box)) {
            a.m_146870_();
        }
        // stop() also gives AI and gravity back to the frozen animals outside the box.
        stop(level);
        ReindeerCrashHandler.crash(attacker);
    }
}
