// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.server;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

/** Every data/<ns>/advancements/**.json on the class path, by id. */
public class ServerAdvancementManager {
    private static final Pattern FILE = Pattern.compile("([^/]+)/advancements/(.+)\\.json");
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    /** Takes the class path's data files, by their path below data/. */
    public ServerAdvancementManager(Map<String, Path> data) throws Exception {
        for (var file : data.entrySet()) {
            Matcher m = FILE.matcher(file.getKey());
            if (!m.matches()) continue;
            JsonObject json = JsonParser.parseString(Files.readString(file.getValue())).getAsJsonObject();
            ResourceLocation id = new ResourceLocation(m.group(1), m.group(2));
            // The title must be a plain string here; Minecraft also accepts a text component
            // object.
            String title = json.has("display") ? json.getAsJsonObject("display").get("title").getAsString() : id.toString();
            List<String> criteria = new ArrayList<>(json.getAsJsonObject("criteria").keySet());
            advancements.put(id, new Advancement(id, title, criteria));
        }
    }

    public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }
}
