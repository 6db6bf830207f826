// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

/** The game server over one world folder: its levels, players, advancements and commands. */
public class MinecraftServer {
    private static final Pattern DIMENSION = Pattern.compile("([^/]+)/dimension/(.+)\\.json");
    private final Path worldFolder;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final ServerAdvancementManager advancements;
    private final Commands commands = new Commands();

    public MinecraftServer(Path worldFolder) throws Exception {
        this.worldFolder = worldFolder;
        List<BlockState> overworld = new ArrayList<>();
        // The overworld is a fixed flat column of layers here, not terrain generated as in
        // Minecraft.
        addLayer(overworld, Blocks.f_50752_, 1);
        addLayer(overworld, Blocks.STONE, 122);
        addLayer(overworld, Blocks.f_50493_, 3);
        addLayer(overworld, Blocks.f_50440_, 1);
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, -64, overworld.toArray(new BlockState[0]), worldFolder.resolve("data")));
        Map<String, Path> data = ModLoader.resources("data");
        for (var file : data.entrySet()) {
            Matcher m = DIMENSION.matcher(file.getKey());
            if (!m.matches()) continue;
            JsonObject json = JsonParser.parseString(Files.readString(file.getValue())).getAsJsonObject();
            JsonElement type = json.get("type");
            // A type given by name rather than inline falls back to min Y -64 here; Minecraft
            // looks the named dimension type up.
            int minY = type.isJsonObject() ? type.getAsJsonObject().get("min_y").getAsInt() : -64;
            List<BlockState> layers = new ArrayList<>();
            // Only flat-style layer lists are read; Minecraft supports every generator type.
            for (JsonElement layer : json.getAsJsonObject("generator").getAsJsonObject("settings").getAsJsonArray("layers")) {
                JsonObject l = layer.getAsJsonObject();
                addLayer(layers, ForgeRegistries.BLOCKS.getValue(new ResourceLocation(l.get("block").getAsString())), l.get("height").getAsInt());
            }
            ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(m.group(1), m.group(2)));
            Path folder = worldFolder.resolve("dimensions/" + m.group(1) + "/" + m.group(2) + "/data");
            levels.put(key, new ServerLevel(this, key, minY, layers.toArray(new BlockState[0]), folder));
        }
        advancements = new ServerAdvancementManager(data);
        ServerLifecycleHooks.handleServerAboutToStart(this);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    private static void addLayer(List<BlockState> layers, Block block, int height) {
        for (int i = 0; i < height; i++) layers.add(block.m_49966_());
    }

    public Path getWorldFolder() { return worldFolder; }
    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public Collection<ServerLevel> m_129785_() { return levels.values(); }
    public PlayerList m_6846_() { return playerList; }
    public ServerAdvancementManager m_129889_() { return advancements; }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(null, 4); }

    /** One server tick, with the Forge tick events around the server and each level. */
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel level : levels.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** Saves the players' advancements and every level's dirty data, then stops. */
    public void stopServer() throws IOException {
        // Minecraft also saves chunks and player files when stopping, which this stub skips.
        for (ServerPlayer player : playerList.m_11314_()) player.m_8960_().m_135991_();
        for (ServerLevel level : levels.values()) level.m_8895_().save();
        ServerLifecycleHooks.handleServerStopped();
    }
}
