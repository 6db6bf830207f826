// Stand-in for Forge 47, which no registry here serves.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    /**
     * Only records the server; Forge also posts ServerAboutToStartEvent.
     */
    public static void handleServerAboutToStart(MinecraftServer server) { currentServer = server; }
    public static void handleServerStopped() { currentServer = null; }
    public static MinecraftServer getCurrentServer() { return currentServer; }
}
