// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.mojang.logging.LogUtils;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import org.slf4j.Logger;

/** The client's copy of a server level: its blocks, its entities as last synced, and the particles added. */
public class ClientLevel extends Level {
    private static final Logger LOGGER = LogUtils.getLogger();
    public final ServerLevel shown;
    public final List<Particle> particles = new ArrayList<>();
    private final Set<ParticleOptions> logged = new HashSet<>();

    public record Particle(ParticleOptions type, double x, double y, double z) {}

    public ClientLevel(ServerLevel shown) {
        super(shown);
        this.shown = shown;
    }

    @Override public List<ServerPlayer> m_6907_() { return shown.m_6907_(); }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, x, y, z));
        if (logged.add(type)) LOGGER.info("Particles {} appear around {} {} {}", type, x, y, z);
    }

    /** Takes in the server level's new entities (posting EntityJoinLevelEvent) and drops the gone ones. */
    public void sync() {
        entities.removeIf(e -> !shown.getEntities().contains(e));
        for (Entity e : shown.getEntities()) if (!entities.contains(e)) addEntity(e);
    }
}
