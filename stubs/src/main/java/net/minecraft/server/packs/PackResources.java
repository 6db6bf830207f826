// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;

public interface PackResources {
    String packId();
    /** A file at the pack's root, such as pack.mcmeta. */
    InputStream getRootResource(String... path) throws IOException;
}
