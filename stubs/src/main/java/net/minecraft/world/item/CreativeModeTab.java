// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public class CreativeModeTab {
    /** The items offered, as the tab's contents event built them. */
    public final List<Item> items = new ArrayList<>();
}
