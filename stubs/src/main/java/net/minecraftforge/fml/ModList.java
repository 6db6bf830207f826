// Stand-in for Forge 47, which no registry here serves.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    final Map<String, ModFile> files = new HashMap<>();

    public static ModList get() { return INSTANCE; }
    public ModFile getModFileById(String modid) { return files.get(modid); }

    /** A mod's file: its class-path root, a folder or a jar. */
    public record ModFile(Path root) {
        public ModFile getFile() { return this; }

        public Path findResource(String... path) {
            if (path.length == 0) throw new IllegalArgumentException("Missing path");
            return root.resolve(String.join("/", path));
        }
    }
}
