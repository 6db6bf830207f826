// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        MapColor mapColor;
        float strength;
        boolean requiresCorrectToolForDrops;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        boolean solid = true;
        boolean needsFloor;
        TagKey<Fluid> fluid;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_284180_(MapColor color) { mapColor = color; return this; }
        /**
         * Only stored here; Minecraft sets both destroy time and explosion resistance from it.
         */
        public Properties m_60978_(float strength) { this.strength = strength; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
        public Properties m_60999_() { requiresCorrectToolForDrops = true; return this; }
        /** Not solid: nothing stands or conducts on it. */
        public Properties noCollission() { solid = false; return this; }
        /** A torch: not solid, survives only on a solid block below. */
        public Properties torch() { solid = false; needsFloor = true; return this; }
        public Properties liquid(TagKey<Fluid> tag) { solid = false; fluid = tag; return this; }
    }
}
