// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    public Item(Properties properties) {}

    @Override public Item asItem() { return this; }

    public static class Properties {}
}
