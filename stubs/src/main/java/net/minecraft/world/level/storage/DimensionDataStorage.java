// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** A level's saved data, one file each in its data folder. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Path folder;

    public DimensionDataStorage(Path folder) { this.folder = folder; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            Path file = folder.resolve(n + ".dat");
            try {
                return Files.exists(file) ? load.apply(CompoundTag.parse(Files.readString(file))) : create.get();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Writes each dirty data through its own save. */
    public void save() throws IOException {
        for (var e : cache.entrySet()) {
            if (!e.getValue().isDirty()) continue;
            Files.createDirectories(folder);
            // Data is written as the tag's text form here, not Minecraft's compressed binary
            // format.
            Files.writeString(folder.resolve(e.getKey() + ".dat"), e.getValue().m_7176_(new CompoundTag()).toString());
            e.getValue().setDirty(false);
        }
    }
}
