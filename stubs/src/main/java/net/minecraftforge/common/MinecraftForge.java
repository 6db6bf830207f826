// Stand-in for Forge 47, which no registry here serves.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** Replaced by the loader on each game start. */
    public static IEventBus EVENT_BUS = new EventBus();
}
