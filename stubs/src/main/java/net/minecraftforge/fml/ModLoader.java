// Stand-in of Forge class ModLoader (the FML loader) for heaven_block.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class ModLoader {
    public record ModInfo(String modId, String root, Class<?> modClass, Object instance, EventBus bus) {}

    public record Subscriber(String modId, Class<?> type, Mod.EventBusSubscriber.Bus bus) {}

    /** The side this stand-in runs as (subscribers whose value() leaves it out are skipped). */
    public static final Dist DIST = Dist.DEDICATED_SERVER;
    /** Attribute defaults put by EntityAttributeCreationEvent (mod entity types); the entity stand-in reads it. */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> ATTRIBUTES = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Loaded mods, in load order. */
    public static final List<ModInfo> MODS = Collections.synchronizedList(new ArrayList<>());
    /** Every @Mod.EventBusSubscriber class registered, with the bus it went to, in registration order. */
    public static final List<Subscriber> SUBSCRIBERS = Collections.synchronizedList(new ArrayList<>());

    private static final String[] HOST_PACKAGES = {"net.minecraft.", "net.minecraftforge.", "com.mojang."};
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private static boolean started;
    private static RuntimeException failure;

    private ModLoader() {}

    /** Loads every mod on the class path once per JVM; later calls return at once (or rethrow the first failure). */
    public static synchronized void load() {
        if (failure != null) throw new IllegalStateException("Mod loading failed earlier", failure);
        if (started) return;
        started = true;
        try {
            doLoad();
        } catch (RuntimeException | Error e) {
            failure = e instanceof RuntimeException r ? r : new RuntimeException(e);
            throw e;
        } finally {
            FMLJavaModLoadingContext.setCurrent(null);
        }
    }

    private record Root(String location, List<String> modIds, List<String> classNames, ClassLoader loader) {}

    private static void doLoad() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = ModLoader.class.getClassLoader();
        List<Root> roots = findRoots(cl);
        for (Root root : roots) {
            List<Class<?>> modClasses = new ArrayList<>();
            List<Class<?>> subscriberClasses = new ArrayList<>();
            for (String name : root.classNames()) {
                Class<?> c = annotatedClass(root, name);
                if (c == null) continue;
                if (c.isAnnotationPresent(Mod.class)) modClasses.add(c);
                if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscriberClasses.add(c);
            }
            for (String modId : root.modIds()) {
                Class<?> modClass = modClasses.stream().filter(c -> c.getAnnotation(Mod.class).value().equals(modId)).findFirst().orElse(null);
                EventBus bus = new EventBus(modId);
                FMLJavaModLoadingContext ctx = new FMLJavaModLoadingContext(modId, bus);
                FMLJavaModLoadingContext.setCurrent(ctx);
                Object instance = modClass == null ? null : construct(modClass);
                for (Class<?> sub : subscriberClasses) {
                    Mod.EventBusSubscriber ann = sub.getAnnotation(Mod.EventBusSubscriber.class);
                    String owner = ann.modid().isEmpty() ? root.modIds().get(0) : ann.modid();
                    if (!owner.equals(modId) || !Arrays.asList(ann.value()).contains(DIST)) continue;
                    (ann.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(sub);
                    SUBSCRIBERS.add(new Subscriber(modId, sub, ann.bus()));
                }
                FMLJavaModLoadingContext.setCurrent(null);
                MODS.add(new ModInfo(modId, root.location(), modClass, instance, bus));
            }
        }
        // Only the four registries in ForgeRegistries.ALL get a Register event here, where Forge
        // fires one for every registry.
        for (IForgeRegistry<?> reg : ForgeRegistries.ALL) postToMods(new RegistryEvent.Register<>(reg));
        // Common setup reaches each mod in turn on this thread, where Forge dispatches it to mods
        // in parallel.
        postToMods(new FMLCommonSetupEvent());
        postToMods(new EntityAttributeCreationEvent(ATTRIBUTES));
    }

    private static void postToMods(Event event) {
        for (ModInfo m : List.copyOf(MODS)) {
            FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(m.modId(), m.bus()));
            try {
                m.bus().post(event);
            } finally {
                FMLJavaModLoadingContext.setCurrent(null);
            }
        }
    }

    private static Object construct(Class<?> modClass) {
        try {
            var ctor = modClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            throw new RuntimeException("Failed to construct mod " + modClass.getName() + ": " + c, c);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to construct mod " + modClass.getName(), e);
        }
    }

    private static Class<?> annotatedClass(Root root, String name) {
        // Classes are chosen by searching raw class bytes for the two annotation descriptors and
        // are loaded without initializing, where Forge reads annotations from its own scan data.
        try (InputStream in = root.loader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) return null;
            String bytes = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            if (!bytes.contains("Lnet/minecraftforge/fml/common/Mod;") && !bytes.contains("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) return null;
            return Class.forName(name, false, root.loader());
        } catch (IOException | ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    private static List<Root> findRoots(ClassLoader cl) {
        List<Root> roots = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        try {
            Enumeration<URL> urls = cl.getResources("META-INF/mods.toml");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (!seen.add(url.toString())) continue;
                String toml;
                try (InputStream in = url.openStream()) { toml = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
                List<String> ids = modIds(toml);
                if (ids.isEmpty()) continue;
                List<String> classes = new ArrayList<>();
                String location;
                if ("jar".equals(url.getProtocol())) {
                    JarURLConnection conn = (JarURLConnection) url.openConnection();
                    conn.setUseCaches(false);
                    location = conn.getJarFileURL().toString();
                    try (JarFile jar = conn.getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) addClass(classes, e.nextElement().getName());
                    }
                } else {
                    Path root = Paths.get(url.toURI()).getParent().getParent();
                    location = root.toString();
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(Files::isRegularFile).forEach(p -> addClass(classes, root.relativize(p).toString().replace('\\', '/')));
                    }
                }
                classes.sort(Comparator.naturalOrder());
                roots.add(new Root(location, ids, classes, cl));
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not scan the class path for mods", e);
        }
        return roots;
    }

    /** modId values of the [[mods]] sections only (not of [[dependencies.x]]). */
    private static List<String> modIds(String toml) {
        List<String> ids = new ArrayList<>();
        boolean inMods = false;
        for (String line : toml.split("\\R")) {
            String t = line.trim();
            // A line-based reading, not a TOML parser as Forge uses: a header line sets inMods,
            // true only for [[mods]] with spaces ignored (so [[ mods ]] counts too), and a modId
            // line counts only while it is set.
            if (t.startsWith("[")) inMods = t.replace(" ", "").equals("[[mods]]");
            Matcher m = MOD_ID.matcher(line);
            if (inMods && m.find()) ids.add(m.group(1));
        }
        return ids;
    }

    private static void addClass(List<String> out, String path) {
        if (!path.endsWith(".class") || path.endsWith("module-info.class") || path.endsWith("package-info.class")) return;
        String name = path.substring(0, path.length() - 6).replace('/', '.');
        for (String p : HOST_PACKAGES) if (name.startsWith(p)) return;
        out.add(name);
    }

    /** Start command: loads the mods and prints what each registry holds. */
    public static void main(String[] args) {
        load();
        for (ModInfo m : MODS) System.out.println("mod " + m.modId() + " (" + (m.modClass() == null ? "no @Mod class" : m.modClass().getName()) + ") from " + m.root());
        for (IForgeRegistry<?> reg : ForgeRegistries.ALL) {
            System.out.println("registry " + reg.getRegistryName() + ": " + reg.getKeys().size() + " entries");
            for (var e : reg.getEntries()) System.out.println("  " + e.getKey() + " -> " + e.getValue().getClass().getName());
        }
        System.out.println("entity attributes: " + ATTRIBUTES.size() + " types");
        for (var t : ATTRIBUTES.keySet()) System.out.println("  " + ForgeRegistries.ENTITIES.getKey(t));
    }
}
