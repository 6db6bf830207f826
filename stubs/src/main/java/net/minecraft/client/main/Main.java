// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** The launcher: a singleplayer game, a client with its integrated server, played by Dev. */
public class Main {
    private static final String END = new String("end of input");
    public final MinecraftServer server;
    public final Minecraft client;
    public final ServerPlayer player;

    private Main(MinecraftServer server, Minecraft client, ServerPlayer player) {
        this.server = server;
        this.client = client;
        this.player = player;
    }

    /** Loads the mods, starts the client and the server in the world folder, and logs Dev in as an operator (level 2). */
    public static Main boot(Path worldFolder) throws Exception {
        ModLoader.load(Dist.CLIENT);
        Minecraft client = new Minecraft();
        MinecraftServer server = new MinecraftServer(worldFolder);
        ServerPlayer dev = new ServerPlayer(server, server.m_129783_(), "Dev");
        dev.permissionLevel = 2;
        dev.m_7678_(0.5, 63.0, 0.5, 0.0F, 0.0F);
        server.m_6846_().placeNewPlayer(dev);
        client.tick(dev);
        return new Main(server, client, dev);
    }

    /** One game tick: the server's, the client's, and a frame. */
    public void tick() {
        server.tickServer();
        client.tick(player);
        client.render();
    }

    /** Runs a typed line as Dev's command; answers its result or its error. */
    public String command(String line) {
        try {
            return "Command returned " + server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
        } catch (CommandSyntaxException e) {
            return e.getMessage();
        }
    }

    public void stop() throws IOException { server.stopServer(); }

    public static void main(String[] args) throws Exception {
        Main game = boot(Path.of(args.length > 0 ? args[0] : "run"));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException ignored) {
                // input closed
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        long next = System.nanoTime();
        while (game.player.f_8906_.isConnected()) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line == END) {
                    game.stop();
                    return;
                }
                if (!line.isBlank()) System.out.println(game.command(line));
            }
            game.tick();
            next += 50_000_000L;
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000));
        }
        System.out.println("Dev was disconnected; the game stops.");
        game.stop();
    }
}
