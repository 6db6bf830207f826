// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import org.slf4j.Logger;

/** A player's advancement progress, kept in the world folder's advancements/<uuid>.json. */
public class PlayerAdvancements {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final ServerPlayer player;
    private final Path file;
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(MinecraftServer server, ServerPlayer player) {
        this.player = player;
        this.file = server.getWorldFolder().resolve("advancements/" + player.m_20148_() + ".json");
        try {
            if (!Files.exists(file)) return;
            for (var e : JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet()) {
                Advancement adv = server.m_129889_().m_136041_(new ResourceLocation(e.getKey()));
                if (adv != null) for (JsonElement c : e.getValue().getAsJsonArray()) m_135996_(adv).grantProgress(c.getAsString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public AdvancementProgress m_135996_(Advancement adv) {
        return progress.computeIfAbsent(adv, a -> new AdvancementProgress(a.criteria()));
    }

    /** Awards one criterion; the last one completes the advancement, announced as in chat. */
    public boolean m_135988_(Advancement adv, String criterion) {
        AdvancementProgress p = m_135996_(adv);
        boolean wasDone = p.m_8193_();
        if (!p.grantProgress(criterion)) return false;
        // Only logged here; Minecraft broadcasts it in chat when allowed and grants the rewards.
        if (!wasDone && p.m_8193_()) LOGGER.info("[Chat] {} has made the advancement [{}]", player, adv.title());
        return true;
    }

    public void m_135991_() {
        JsonObject json = new JsonObject();
        // Written as lists of criterion names, not Minecraft's format with dates, done flags and a
        // data version.
        progress.forEach((adv, p) -> json.add(adv.id().toString(), new Gson().toJsonTree(p.getCompletedCriteria())));
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, json.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
