// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import com.mojang.logging.LogUtils;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import org.slf4j.Logger;

public class ServerPlayer extends Player {
    private static final Logger LOGGER = LogUtils.getLogger();
    public ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    public final MinecraftServer f_8924_;
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    private final PlayerAdvancements advancements;
    public int permissionLevel;
    /** What the player heard and read. */
    public final List<Level.Sound> sounds = new ArrayList<>();
    public final List<String> messages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
        this.advancements = new PlayerAdvancements(server, this);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public PlayerAdvancements m_8960_() { return advancements; }
    /**
     * Permission comes from the public permissionLevel field, unlike Minecraft, which asks the
     * server for the permission level of the player's profile.
     */
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, permissionLevel); }

    /** Posts PlayerChangeGameModeEvent when the mode changes; applies it unless canceled. */
    public boolean m_143403_(GameType mode) {
        if (f_8941_.m_9290_() == mode) return false;
        PlayerEvent.PlayerChangeGameModeEvent event = new PlayerEvent.PlayerChangeGameModeEvent(this, mode);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        f_8941_.changeGameModeForPlayer(event.getNewGameMode());
        LOGGER.info("{} is now in {} mode", this, event.getNewGameMode());
        return true;
    }

    /**
     * Only records and logs the text, unlike Minecraft, which sends the message to the player's
     * client as a packet.
     */
    public void m_213846_(Component message) {
        messages.add(message.getString());
        LOGGER.info("[to {}] {}", this, message.getString());
    }

    /**
     * Records the sound at the player's position and logs it, unlike Minecraft, which sends a
     * sound packet to this player's client.
     */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Level.Sound(sound, source, m_20185_(), m_20186_(), m_20189_(), volume, pitch));
        LOGGER.info("{} hears {} ({}), volume {}", this, sound, source, volume);
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        if (level != m_9236_()) {
            m_284548_().removePlayerImmediately(this);
            setLevel(level);
            level.addNewPlayer(this);
            LOGGER.info("{} moved to {}", this, level.m_46472_().location());
        }
        m_7678_(x, y, z, yaw, pitch);
    }

    /** Places a block as the player: posts EntityPlaceEvent and undoes the placing if canceled. */
    public boolean placeBlock(BlockPos pos, BlockState state) {
        ServerLevel level = m_284548_();
        BlockState old = level.m_8055_(pos);
        level.m_46597_(pos, state);
        if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, this))) return true;
        level.m_46597_(pos, old);
        return false;
    }
}
