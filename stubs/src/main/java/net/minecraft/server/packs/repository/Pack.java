// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.flag.FeatureFlagSet;

public record Pack(String id, Component title, boolean required, ResourcesSupplier resources, Info info, PackType type,
                   Position defaultPosition, boolean fixedPosition, PackSource packSource) {

    public static Pack m_245512_(String id, Component title, boolean required, ResourcesSupplier resources, Info info,
                                 PackType type, Position position, boolean fixedPosition, PackSource source) {
        return new Pack(id, title, required, resources, info, type, position, fixedPosition, source);
    }

    public PackResources open() { return resources.open(id); }

    /** Forge's Info: the data-pack format, the resource-pack format, and whether the pack is hidden. */
    public record Info(Component description, int dataFormat, int resourceFormat, FeatureFlagSet requestedFeatures, boolean hidden) {}

    @FunctionalInterface
    public interface ResourcesSupplier {
        PackResources open(String id);
    }

    public enum Position { TOP, BOTTOM }
}
