/*
 * Registers a server command tree in which each leaf calls one static trigger method of an event,
 * spawner or dimension class for the player who ran the command. Forge calls onRegisterCommands on
 * the FORGE bus, and the dispatcher then sends a matched path to one of the run methods. Each run
 * method first reads a ServerPlayer from the command source and returns 0 when that is null.
 * Otherwise it returns a number that the dispatcher reports as the command result.
 */
package com.example.oldvibe.command;

import com.example.oldvibe.event.AbyssEvent;
import com.example.oldvibe.event.CaveSoundEvent;
import com.example.oldvibe.event.DirtMazeDimension;
import com.example.oldvibe.event.DoorsDimension;
import com.example.oldvibe.event.FakenimalsEvent;
import com.example.oldvibe.event.RedstoneTorchEvent;
import com.example.oldvibe.event.WatcherSpawner;
import com.example.oldvibe.world.ReindeerSpawner;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Operator command (permission level 2):
 * /pitcher event &lt;name&gt; and /pitcher dimension &lt;name&gt;.
 * Triggers old-vibe events instantly.
 */
@Mod.EventBusSubscriber(modid = "oldvibe", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PitcherCommand {
    /**
     * Number of separate placement attempts in runTorches. The result counts only the attempts
     * that returned non-null, so it ranges from 0 to 6.
     */
    private static final int TORCH_TRIES = 6;

    private PitcherCommand() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> d = event.getDispatcher();
        // The requires check on the root node gates every child node, so both branches share one
        // permission test. Only the full paths under event and dimension have executes, so
        // stopping at /pitcher or /pitcher event matches no runnable node.
        d.register(Commands.m_82127_("pitcher")
                .requires(src -> src.m_6761_(2))
            .then(Commands.m_82127_("event")
                .then(Commands.m_82127_("torches").executes(PitcherCommand::runTorches))
                .then(Commands.m_82127_("sound").executes(PitcherCommand::runSound))
                .then(Commands.m_82127_("reindeer").executes(PitcherCommand::runReindeer))
                .then(Commands.m_82127_("fakenimals").executes(PitcherCommand::runFakenimals))
                .then(Commands.m_82127_("watcher").executes(PitcherCommand::runWatcher))
                .then(Commands.m_82127_("abyss").executes(PitcherCommand::runAbyss)))
            .then(Commands.m_82127_("dimension")
                .then(Commands.m_82127_("doors").executes(PitcherCommand::runDoors))
                .then(Commands.m_82127_("dirtmaze").executes(PitcherCommand::runDirtMaze))));
    }

    private static int runTorches(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer p = ctx.getSource().m_230896_();
        if (p == null) return 0;
        ServerLevel level = p.m_284548_();
        BlockPos around = p.m_20183_();
        int placed = 0;
        // Every attempt starts from the same block the player stands in. For example, 4 non-null
        // returns out of 6 tries make the command result 4.
        for (int i = 0; i < TORCH_TRIES; i++) {
            if (RedstoneTorchEvent.placeTorchNear(level, around) != null) placed++;
        }
        return placed;
    }

    private static int runSound(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer p = ctx.getSource().m_230896_();
        if (p == null) return 0;
        // This method and the four below it return 1 whenever a player exists, whatever the called
        // method did, unlike runTorches and runReindeer.
        CaveSoundEvent.playSlowCaveFor(p.m_284548_(), p);
        return 1;
    }

    private static int runReindeer(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer p = ctx.getSource().m_230896_();
        if (p == null) return 0;
        ServerLevel level = p.m_284548_();
        // The random factor scaled by 2π is used as an angle, and the fixed 55 is the radius, so
        // the spawn point lies on a circle around the player.
        double angle = level.f_46441_.m_188500_() * Math.PI * 2;
        double dist = 55;
        // The int cast truncates toward zero rather than flooring, so negative coordinates shift
        // toward the origin by up to one block.
        int x = (int) (p.m_20185_() + Math.cos(angle) * dist);
        int z = (int) (p.m_20189_() + Math.sin(angle) * dist);
        // Y comes from the heightmap column at (x, z), which puts the spawn on that column's
        // surface rather than at the player's height.
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        BlockPos pos = new BlockPos(x, y, z);
        // The command result is 1 only when spawnAt returned a non-null value.
        return ReindeerSpawner.spawnAt(level, pos) != null ? 1 : 0;
    }

    private static int runFakenimals(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer p = ctx.getSource().m_230896_();
        if (p == null) return 0;
        FakenimalsEvent.start(p.m_284548_(), p);
        return 1;
    }

    private static int runWatcher(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer p = ctx.getSource().m_230896_();
        if (p == null) return 0;
        WatcherSpawner.spawnNear(p.m_284548_(), p);
        return 1;
    }

    private static int runAbyss(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer p = ctx.getSource().m_230896_();
        if (p == null) return 0;
        AbyssEvent.start(p.m_284548_(), p);
        return 1;
    }

    private static int runDoors(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer p = ctx.getSource().m_230896_();
        if (p == null) return 0;
        DoorsDimension.send(p);
        return 1;
    }

    private static int runDirtMaze(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer p = ctx.getSource().m_230896_();
        if (p == null) return 0;
        DirtMazeDimension.send(p);
        return 1;
    }
}
