// Stand-in for Forge 47, which no registry here serves.
package net.minecraftforge.fml;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/** Finds the mods on the class path and loads them as Forge does. */
public final class ModLoader {
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();
    /** The packs offered by AddPackFindersEvent, by pack type. */
    public static final Map<PackType, List<Pack>> PACKS = new EnumMap<>(PackType.class);

    private ModLoader() {}

    public static void load(Dist dist) throws Exception {
        // The game bus is replaced on every load, so listeners from an earlier load are dropped;
        // Forge keeps one final game bus for the whole run.
        MinecraftForge.EVENT_BUS = new EventBus();
        MOD_BUSES.clear();
        ModList.get().files.clear();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path toml = path(url);
            Path root = toml.getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(p).toString().replace('/', '.');
                    if (!name.endsWith("module-info.class")) classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                }
            }
            // Each modId = "..." text match counts, even inside a TOML comment, since the file is
            // searched by pattern rather than parsed as TOML the way Forge does.
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
            while (m.find()) {
                String id = m.group(1);
                ModList.get().files.put(id, new ModList.ModFile(root));
                IEventBus bus = new EventBus();
                MOD_BUSES.add(bus);
                new FMLJavaModLoadingContext(bus);
                for (Class<?> c : classes) {
                    Mod mod = c.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(id)) c.getConstructor().newInstance();
                }
                for (Class<?> c : classes) {
                    Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                    if (s == null || !(s.modid().isEmpty() || s.modid().equals(id)) || !Arrays.asList(s.value()).contains(dist)) continue;
                    (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
                }
            }
        }
        // Fires for these four registries only, where Forge posts a RegisterEvent for every
        // registry.
        for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ENTITY_TYPES)) {
            postModEvent(new RegisterEvent(registry));
        }
        postModEvent(new EntityAttributeCreationEvent());
        for (var tab : CreativeModeTabs.TABS.entrySet()) {
            tab.getValue().items.clear();
            postModEvent(new BuildCreativeModeTabContentsEvent(tab.getKey(), tab.getValue()));
        }
        if (dist == Dist.CLIENT) {
            EntityRenderers.PROVIDERS.clear();
            postModEvent(new EntityRenderersEvent.RegisterRenderers());
        }
        PACKS.clear();
        for (PackType type : dist == Dist.CLIENT ? PackType.values() : new PackType[] { PackType.SERVER_DATA }) {
            List<Pack> packs = PACKS.computeIfAbsent(type, t -> new ArrayList<>());
            postModEvent(new AddPackFindersEvent(type, source -> source.loadPacks(packs::add)));
        }
    }

    /**
     * Posts to each mod bus in load order; these calls in load are the only mod-bus events sent,
     * so Forge's setup events such as FMLCommonSetupEvent never arrive.
     */
    public static void postModEvent(Event event) {
        for (IEventBus bus : MOD_BUSES) bus.post(event);
    }

    /** Every file under the given folder of each class-path root, by its path below that folder. */
    public static Map<String, Path> resources(String dir) throws Exception {
        Map<String, Path> found = new LinkedHashMap<>();
        for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(dir))) {
            Path base = path(url);
            try (Stream<Path> files = Files.walk(base)) {
                files.filter(Files::isRegularFile).forEach(p -> found.put(base.relativize(p).toString(), p));
            }
        }
        return found;
    }

    private static Path path(URL url) throws Exception {
        URI uri = url.toURI();
        if (uri.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException ignored) {
                // opened before
            }
        }
        return Path.of(uri);
    }
}
