// Stand-in for Forge 47, which no registry here serves.
package net.minecraftforge.resource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.packs.PackResources;

public class PathPackResources implements PackResources {
    private final String packId;
    private final Path source;

    public PathPackResources(String packId, boolean isBuiltin, Path source) {
        this.packId = packId;
        this.source = source;
    }

    @Override public String packId() { return packId; }

    @Override
    public InputStream getRootResource(String... path) throws IOException {
        // A missing file throws NoSuchFileException here, where Forge returns null.
        return Files.newInputStream(source.resolve(String.join("/", path)));
    }
}
