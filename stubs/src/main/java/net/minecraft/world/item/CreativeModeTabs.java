// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256788_ = key("building_blocks");
    public static final ResourceKey<CreativeModeTab> COLORED_BLOCKS = key("colored_blocks");
    public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = key("natural_blocks");
    /** The tabs the host builds, by key. */
    public static final Map<ResourceKey<CreativeModeTab>, CreativeModeTab> TABS = new LinkedHashMap<>();

    static {
        // Only these three tab keys exist in this stub, each with an empty tab, while Minecraft
        // defines many more tabs.
        for (ResourceKey<CreativeModeTab> key : new ResourceKey[] { f_256788_, COLORED_BLOCKS, NATURAL_BLOCKS }) TABS.put(key, new CreativeModeTab());
    }

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.m_135785_(Registries.CREATIVE_MODE_TAB, new ResourceLocation(name));
    }
}
