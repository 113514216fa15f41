// Stand-in for NeoForge, written for this project.
package net.neoforged.fml;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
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
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static @Nullable Dist booted;

    private record ModFile(List<String> ids, List<Class<?>> classes) {}

    /** Loads every mod once; a second call on the same side does nothing. */
    public static synchronized void boot(Dist dist) {
        if (booted != null) {
            if (booted != dist) throw new IllegalStateException("Already loaded as " + booted);
            return;
        }
        booted = dist;
        List<ModFile> files = findModFiles();
        Set<String> ids = new LinkedHashSet<>(List.of("minecraft", "neoforge"));
        files.forEach(file -> ids.addAll(file.ids()));
        ids.forEach(id -> MOD_BUSES.put(id, BusBuilder.builder().markerType(IModBusEvent.class).build()));
        ModList.set(ids);
        for (ModFile file : files) {
            for (Class<?> type : file.classes()) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                    subscribe(type, MOD_BUSES.get(subscriber.modid().isEmpty() ? file.ids().get(0) : subscriber.modid()));
                }
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) construct(type, MOD_BUSES.get(mod.value()), dist);
            }
        }
        LOGGER.info("Loaded mods {} on {}", ids, dist);
        // Only these four registries get a RegisterEvent in this stub, while NeoForge posts one
        // for every registry.
        for (var registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.ENTITY_TYPE)) {
            postModBusEvent(new RegisterEvent(registry));
        }
        postModBusEvent(new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) {
            postModBusEvent(new RegisterKeyMappingsEvent());
            postModBusEvent(new RegisterClientPayloadHandlersEvent());
            postModBusEvent(new EntityRenderersEvent.RegisterRenderers());
            postModBusEvent(new RegisterRenderStateModifiersEvent());
        }
    }

    public static void postModBusEvent(Event event) { MOD_BUSES.values().forEach(bus -> bus.post(event)); }

    private static List<ModFile> findModFiles() {
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<ModFile> files = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                URI uri = url.toURI();
                try (FileSystem jar = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()) : null) {
                    Path toml = Path.of(uri);
                    List<String> ids = MOD_ID.matcher(Files.readString(toml)).results().map(match -> match.group(1)).toList();
                    if (!ids.isEmpty()) files.add(new ModFile(ids, annotatedClasses(toml.getParent().getParent(), loader)));
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException exception) {
            throw new IllegalStateException(exception);
        }
        return files;
    }

    private static List<Class<?>> annotatedClasses(Path root, ClassLoader loader) throws IOException, ClassNotFoundException {
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> paths = Files.walk(root)) {
            for (Path path : (Iterable<Path>) paths.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String text = Files.readString(path, StandardCharsets.ISO_8859_1);
                if (text.contains("Lnet/neoforged/fml/common/Mod;") || text.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                    String file = root.relativize(path).toString().replace('/', '.').replace('\\', '.');
                    found.add(Class.forName(file.substring(0, file.length() - ".class".length()), false, loader));
                }
            }
        }
        return found;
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

    private static void construct(Class<?> type, IEventBus bus, Dist dist) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructors()[0];
            // Only IEventBus and Dist parameters are filled, and any other type, ModContainer
            // included, gets null, unlike NeoForge, which also injects the mod's container and
            // rejects unknown parameter types.
            Object[] args = Arrays.stream(constructor.getParameterTypes())
                    .map(parameter -> parameter == IEventBus.class ? bus : parameter == Dist.class ? dist : null).toArray();
            constructor.setAccessible(true);
            constructor.newInstance(args);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Mod " + type.getName() + " failed to construct", exception);
        }
    }
}
