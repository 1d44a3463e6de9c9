// Stand-in for Forge's net.minecraftforge.fml.ModLoader: finds the mods named by META-INF/mods.toml, constructs them, wires their event subscribers and fires the loading events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.mojang.brigadier.CommandDispatcher;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class ModLoader {
    /** Packages of the host itself: never scanned for mod classes. */
    private static final List<String> HOST_PACKAGES = List.of("net/minecraft/", "net/minecraftforge/", "com/mojang/", "software/bernie/");
    /**
     * Searching class bytes for this prefix also matches Mod.EventBusSubscriber, so construct
     * still filters by annotation; FML reads annotations with ASM instead.
     */
    private static final byte[] MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod".getBytes(StandardCharsets.US_ASCII);

    private record LoadedMod(IEventBus modBus, ModLoadingContext context, List<Class<?>> clientSubscribers) {
    }

    private static final List<LoadedMod> MODS = new ArrayList<>();
    private static final List<String> LOADED = new ArrayList<>();
    private static boolean constructed;
    private static boolean clientDone;
    private static boolean commandsRecorded;

    /**
     * Loads every mod on the classpath into the host. The mods are built and their registries
     * filled once per JVM; each call (re)loads the configs from the current FMLPaths config
     * directory, runs the client setup the first time a client is present, and registers the
     * commands on this server's dispatcher.
     */
    public static void loadMods(MinecraftServer server, boolean client) {
        ServerLifecycleHooks.setCurrentServer(server);
        if (!constructed) {
            constructed = true;
            for (Discovered d : discover()) construct(d, client);
            for (SimpleChannel c : NetworkRegistry.channels())
                record("channel " + c.getName() + ": " + c.messageTypes().size() + " messages "
                        + c.messageTypes().stream().map(Class::getSimpleName).toList());
            // Only these seven registries get a RegisterEvent, posted to each mod for every key;
            // Forge fires it for every registry.
            for (ResourceKey<? extends Registry<?>> key : List.of(Registries.f_256747_, Registries.ITEM,
                    Registries.BLOCK_ENTITY_TYPE, Registries.ENTITY_TYPE, Registries.SOUND_EVENT, Registries.MENU,
                    Registries.f_279569_))
                for (LoadedMod mod : MODS) mod.modBus().post(new RegisterEvent(key));
        }
        for (LoadedMod mod : MODS)
            for (ModConfig config : mod.context().configs) {
                if (config.getType() == ModConfig.Type.CLIENT && !client) continue;
                // Every config type is read from the one config directory; Forge reads SERVER
                // configs from each world's serverconfig folder when that server starts.
                Path file = FMLPaths.CONFIGDIR.get().resolve(config.getFileName());
                config.getSpec().load(file);
                record("config " + config.getType() + " " + file);
            }
        if (client && !clientDone) {
            clientDone = true;
            for (LoadedMod mod : MODS)
                for (Class<?> c : mod.clientSubscribers()) subscribe(mod, c);
            postToMods(new FMLClientSetupEvent());
            postToMods(new RegisterKeyMappingsEvent());
            postToMods(new EntityRenderersEvent.RegisterRenderers());
        }
        CommandDispatcher<CommandSourceStack> dispatcher = server.getCommands().getDispatcher();
        Set<String> before = new HashSet<>();
        dispatcher.getRoot().getChildren().forEach(n -> before.add(n.getName()));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        if (!commandsRecorded) {
            commandsRecorded = true;
            dispatcher.getRoot().getChildren().forEach(n -> {
                if (!before.contains(n.getName())) record("command /" + n.getName());
            });
        }
    }

    /** What the loader has set up so far, one readable line each (mods, subscribers, registry entries, configs, ...). */
    public static List<String> loaded() {
        return Collections.unmodifiableList(new ArrayList<>(LOADED));
    }

    /** Adds one line to loaded(); called by the loading events as they register things. */
    public static void record(String line) {
        LOADED.add(line);
    }

    private static void postToMods(Event event) {
        for (LoadedMod mod : MODS) mod.modBus().post(event);
    }

    private record Discovered(String modId, List<Class<?>> classes) {
    }

    /** Every mods.toml on the classpath, each with the @Mod-annotated classes of the classpath entry that holds it. */
    private static List<Discovered> discover() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = ModLoader.class.getClassLoader();
        List<Discovered> found = new ArrayList<>();
        try {
            Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                URL url = tomls.nextElement();
                Config toml;
                try (InputStream in = url.openStream()) {
                    toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
                List<Config> mods = toml.get("mods");
                // Only a missing [[mods]] entry is rejected; fields such as modLoader and
                // loaderVersion, which FML requires, are not checked.
                if (mods == null) throw new IllegalStateException(url + " has no [[mods]] entry");
                List<String> names = classNames(url);
                // Resources kept apart from classes (an IDE's output layout): look in the classpath directories too.
                if (names.isEmpty())
                    for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator))
                        if (Files.isDirectory(Path.of(entry))) names.addAll(classNames(Path.of(entry)));
                List<Class<?>> classes = new ArrayList<>();
                for (String name : names) classes.add(Class.forName(name, false, loader));
                for (Config m : mods) found.add(new Discovered(m.get("modId"), classes));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        if (found.isEmpty()) System.out.println("[loader] no META-INF/mods.toml on the classpath");
        return found;
    }

    /** Classes of the entry holding mods.toml (a directory or a jar) that mention Forge's @Mod annotations. */
    private static List<String> classNames(URL toml) throws IOException, URISyntaxException {
        TreeMap<String, byte[]> classFiles = new TreeMap<>();
        String s = toml.toString();
        if (s.startsWith("jar:")) {
            String jar = s.substring(4, s.indexOf("!/"));
            try (JarFile jf = new JarFile(Path.of(new URL(jar).toURI()).toFile())) {
                for (JarEntry e : Collections.list(jf.entries()))
                    if (isModClassFile(e.getName()))
                        try (InputStream in = jf.getInputStream(e)) {
                            classFiles.put(e.getName(), in.readAllBytes());
                        }
            }
            return withModAnnotations(classFiles);
        }
        return classNames(Path.of(toml.toURI()).getParent().getParent());
    }

    private static List<String> classNames(Path root) throws IOException {
        TreeMap<String, byte[]> classFiles = new TreeMap<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.toList()) {
                String rel = root.relativize(p).toString().replace('\\', '/');
                if (isModClassFile(rel)) classFiles.put(rel, Files.readAllBytes(p));
            }
        }
        return withModAnnotations(classFiles);
    }

    private static List<String> withModAnnotations(TreeMap<String, byte[]> classFiles) {
        List<String> names = new ArrayList<>();
        classFiles.forEach((file, bytes) -> {
            if (contains(bytes, MOD_ANNOTATION))
                names.add(file.substring(0, file.length() - 6).replace('/', '.'));
        });
        return names;
    }

    private static boolean isModClassFile(String path) {
        return path.endsWith(".class") && !path.endsWith("module-info.class") && HOST_PACKAGES.stream().noneMatch(path::startsWith);
    }

    private static boolean contains(byte[] bytes, byte[] part) {
        outer:
        for (int i = 0; i <= bytes.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (bytes[i + j] != part[j]) continue outer;
            return true;
        }
        return false;
    }

    private static void construct(Discovered d, boolean client) {
        Class<?> modClass = d.classes().stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(d.modId()))
                .findFirst().orElseThrow(() -> new IllegalStateException("no @Mod(\"" + d.modId() + "\") class found"));
        IEventBus modBus = new EventBus(d.modId() + " MOD");
        ModLoadingContext context = new ModLoadingContext(d.modId());
        ModLoadingContext.setCurrent(context);
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
        try {
            Constructor<?> ctor = modClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            ctor.newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("mod " + d.modId() + " failed to construct", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("mod " + d.modId() + " has no usable no-arg constructor", e);
        } finally {
            ModLoadingContext.setCurrent(null);
            FMLJavaModLoadingContext.setCurrent(null);
        }
        LoadedMod mod = new LoadedMod(modBus, context, new ArrayList<>());
        MODS.add(mod);
        record("mod " + d.modId() + " " + modClass.getName());
        for (Class<?> c : d.classes()) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(d.modId()))) continue;
            // Without a client, subscribers that do not list DEDICATED_SERVER are held back and
            // wired at the first client load; FML skips them for good on a dedicated server.
            boolean serverSide = Arrays.asList(sub.value()).contains(Dist.DEDICATED_SERVER);
            if (client || serverSide) subscribe(mod, c);
            else mod.clientSubscribers().add(c);
        }
    }

    private static void subscribe(LoadedMod mod, Class<?> c) {
        Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
        IEventBus bus = sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? mod.modBus() : MinecraftForge.EVENT_BUS;
        bus.register(c);
        List<String> methods = new ArrayList<>();
        for (Method m : c.getDeclaredMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class)) methods.add(m.getName());
        Collections.sort(methods);
        record("subscriber " + sub.bus() + " " + c.getName() + " " + methods);
    }
}
