// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, BlockState[] layers, Path dataFolder) {
        super(dimension, minY, layers);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    @Override public List<ServerPlayer> m_6907_() { return players; }
    public void addNewPlayer(ServerPlayer player) { players.add(player); player.m_146912_(); }
    /**
     * Removes the player from the list and marks it removed, taking no removal reason, unlike
     * Minecraft, whose method for this also takes a removal reason.
     */
    public void removePlayerImmediately(ServerPlayer player) { players.remove(player); player.m_146870_(); }

    public boolean m_7967_(Entity entity) { return addEntity(entity); }

    public Entity m_8791_(UUID id) {
        for (Entity e : entities) if (e.m_20148_().equals(id)) return e;
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }
}
