// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.server.packs.repository;

public class PackSource {
    public static final PackSource f_10528_ = new PackSource("built-in");
    private final String name;

    private PackSource(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
