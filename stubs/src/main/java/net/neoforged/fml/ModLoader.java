// Stand-in for NeoForge, written for this project: the loader. It finds every mod on
// the class path by its META-INF/neoforge.mods.toml, scans that mod's classes for @Mod and
// @EventBusSubscriber, constructs the mods, registers the subscribers' static @SubscribeEvent
// methods (mod-bus events on the mod's bus, game events on NeoForge.EVENT_BUS, Dist.CLIENT ones
// only on a client) and posts the registration events.
package net.neoforged.fml;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.regex.*;
import java.util.stream.*;
import com.mojang.logging.*;
import net.minecraft.core.registries.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.network.event.*;
import net.neoforged.neoforge.client.renderstate.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;
import org.jspecify.annotations.*;
import org.slf4j.*;




public final class ModLoader {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private static final String MOD_DESCRIPTOR = "Lnet/neoforged/fml/common/Mod;";
    private static final String SUBSCRIBER_DESCRIPTOR = "Lnet/neoforged/fml/common/EventBusSubscriber;";
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static final List<Object> MODS = new ArrayList<>();
    private static @Nullable Dist booted;

    private record ModFile(List<String> ids, List<String> classes) {}

    private ModLoader() {}

    /** Loads every mod once; a second call on the same side does nothing. */
    public static synchronized void boot(Dist dist) {
        if (booted != null) {
            if (booted != dist) throw new IllegalStateException("Already loaded as " + booted);
            return;
        }
        booted = dist;
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<ModFile> files = findModFiles(loader);
        Set<String> ids = new LinkedHashSet<>(List.of("minecraft", "neoforge"));
        files.forEach(file -> ids.addAll(file.ids()));
        ids.forEach(id -> MOD_BUSES.put(id, BusBuilder.builder().markerType(IModBusEvent.class).build()));
        ModList.set(ids);
        for (ModFile file : files) {
            for (String name : file.classes()) {
                Class<?> type = load(loader, name);
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                    subscribe(type, MOD_BUSES.get(subscriber.modid().isEmpty() ? file.ids().get(0) : subscriber.modid()));
                }
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) MODS.add(construct(type, MOD_BUSES.get(mod.value()), dist));
            }
        }
        LOGGER.info("Loaded mods {} on {}", ids, dist);
        postModBusEvent(new RegisterEvent(Registries.BLOCK));
        postModBusEvent(new RegisterEvent(Registries.ITEM));
        postModBusEvent(new RegisterEvent(Registries.BLOCK_ENTITY_TYPE));
        postModBusEvent(new RegisterEvent(Registries.ENTITY_TYPE));
        postModBusEvent(new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) {
            postModBusEvent(new RegisterKeyMappingsEvent());
            postModBusEvent(new RegisterClientPayloadHandlersEvent());
            postModBusEvent(new EntityRenderersEvent.RegisterRenderers());
            postModBusEvent(new RegisterRenderStateModifiersEvent());
        }
    }

    /** Posts the event on every mod's bus. */
    public static void postModBusEvent(Event event) { MOD_BUSES.values().forEach(bus -> bus.post(event)); }

    private static List<ModFile> findModFiles(ClassLoader loader) {
        List<ModFile> files = new ArrayList<>();
        try {
            for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                List<String> ids = new ArrayList<>();
                try (InputStream in = toml.openStream()) {
                    Matcher matcher = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (matcher.find()) ids.add(matcher.group(1));
                }
                if (!ids.isEmpty()) files.add(new ModFile(ids, annotatedClasses(toml)));
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return files;
    }

    /** The classes of the mod file holding the toml that carry @Mod or @EventBusSubscriber. */
    private static List<String> annotatedClasses(URL toml) throws IOException {
        List<String> found = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) toml.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    if (!entry.getName().endsWith(".class")) continue;
                    try (InputStream in = jar.getInputStream(entry)) {
                        if (annotated(in.readAllBytes())) found.add(className(entry.getName()));
                    }
                }
            }
            return found;
        }
        Path root;
        try {
            root = Paths.get(toml.toURI()).getParent().getParent();
        } catch (URISyntaxException exception) {
            throw new IOException(exception);
        }
        try (Stream<Path> paths = Files.walk(root)) {
            for (Path path : (Iterable<Path>) paths.filter(p -> p.toString().endsWith(".class"))::iterator) {
                if (annotated(Files.readAllBytes(path))) found.add(className(root.relativize(path).toString()));
            }
        }
        return found;
    }

    private static boolean annotated(byte[] classFile) {
        String text = new String(classFile, StandardCharsets.ISO_8859_1);
        return text.contains(MOD_DESCRIPTOR) || text.contains(SUBSCRIBER_DESCRIPTOR);
    }

    private static String className(String file) {
        return file.substring(0, file.length() - ".class".length()).replace('/', '.').replace('\\', '.');
    }

    private static Class<?> load(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException exception) {
            throw new IllegalStateException(exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> type, IEventBus modBus) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null) continue;
            if (!Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1
                    || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalStateException(method + " must be static and take one event");
            }
            Class<Event> event = (Class<Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(event) ? modBus : NeoForge.EVENT_BUS;
            method.setAccessible(true);
            bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), event, posted -> invoke(method, posted));
        }
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException(exception);
        } catch (InvocationTargetException exception) {
            if (exception.getCause() instanceof RuntimeException runtime) throw runtime;
            if (exception.getCause() instanceof Error error) throw error;
            throw new IllegalStateException(exception.getCause());
        }
    }

    /** Builds the mod, handing its constructor the mod bus or the side where it asks for them. */
    private static Object construct(Class<?> type, IEventBus bus, Dist dist) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructors()[0];
            Object[] args = Arrays.stream(constructor.getParameterTypes())
                    .map(parameter -> parameter == IEventBus.class ? bus : parameter == Dist.class ? dist : null).toArray();
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Mod " + type.getName() + " failed to construct", exception);
        }
    }
}
