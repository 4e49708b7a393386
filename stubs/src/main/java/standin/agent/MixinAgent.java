// Stand-in for the host's mod loader: boots the real Mixin library so the mod's mixins apply; not the real loader.
package standin.agent;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;

/**
 * Java agent (Premain-Class): boots Mixin with {@link StandinMixinService} (side CLIENT), adds every
 * mixin config named by the class path's fabric.mod.json files, moves Mixin to the DEFAULT phase and
 * registers a ClassFileTransformer that runs every class loaded by a non-bootstrap loader through
 * Mixin's transformer. A start-up failure prints its stack trace and exits the JVM with status 1.
 */
public final class MixinAgent {
    /** Internal-name prefixes never handed to Mixin (JDK, Mixin and its libraries, this agent, test runners). */
    private static final String[] SKIPPED = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/",
        "com/google/gson/", "com/google/common/", "org/slf4j/", "standin/agent/",
        "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/"
    };
    private static final Set<String> FAILED = ConcurrentHashMap.newKeySet();

    private MixinAgent() { }

    public static void premain(String args, Instrumentation inst) {
        try {
            start(inst);
        } catch (Throwable t) { // an exception escaping premain makes the JVM abort with a native fatal error
            System.err.println("[standin-mixin-agent] Mixin start-up FAILED:");
            t.printStackTrace(System.err);
            System.exit(1);
        }
    }

    private static void start(Instrumentation inst) throws Exception {
        System.setProperty("mixin.service", StandinMixinService.class.getName());
        MixinBootstrap.init();

        Map<String, String> configs = readMixinConfigs(); // config name -> mod id
        for (String config : configs.keySet()) Mixins.addConfiguration(config);
        ArrayList<String> missing = new ArrayList<>(configs.keySet());
        for (Config config : Mixins.getConfigs()) {
            if (missing.remove(config.getName())) {
                config.getConfig().decorate(FabricUtil.KEY_MOD_ID, configs.get(config.getName()));
            }
        }
        if (!missing.isEmpty()) throw new IllegalStateException("Mixin configs could not be read: " + missing);

        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);

        StandinMixinService.transformer(); // create it now, so a broken set-up fails at start-up
        inst.addTransformer(new MixinClassFileTransformer());
    }

    /** Reads "mixins" from every fabric.mod.json: strings, or objects {"config": ..., "environment": ...}. */
    private static Map<String, String> readMixinConfigs() throws Exception {
        Map<String, String> configs = new LinkedHashMap<>();
        Enumeration<URL> mods = ClassLoader.getSystemResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            URL url = mods.nextElement();
            JsonObject mod;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            String modId = mod.has("id") ? mod.get("id").getAsString() : url.toString();
            if (!mod.has("mixins")) continue;
            for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                if (entry.isJsonPrimitive()) {
                    configs.put(entry.getAsString(), modId);
                } else {
                    JsonObject obj = entry.getAsJsonObject();
                    String env = obj.has("environment") ? obj.get("environment").getAsString() : "*";
                    if (!env.equals("server")) configs.put(obj.get("config").getAsString(), modId); // side is CLIENT
                }
            }
        }
        return configs;
    }

    private static final class MixinClassFileTransformer implements ClassFileTransformer {
        private static final ClassLoader PLATFORM = ClassLoader.getPlatformClassLoader();
        /**
         * On failure we print the error and return bytes with a bad magic number: the JVM then throws
         * ClassFormatError ("Incompatible magic value ... in class file X") for that class, i.e. it fails to
         * load (NoClassDefFoundError on later references), instead of silently loading the unmixed class.
         * A class that failed once keeps failing (Mixin itself goes into an error state after a failure).
         */
        private static final byte[] BROKEN = {(byte) 0xBA, (byte) 0xDC, (byte) 0x1A, (byte) 0x55, 0, 0, 0, 61};

        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                ProtectionDomain domain, byte[] bytes) {
            if (loader == null || loader == PLATFORM || className == null || redefined != null) return null;
            if (className.contains("$$Lambda")) return null; // hidden lambda classes
            for (String prefix : SKIPPED) if (className.startsWith(prefix)) return null;
            String name = className.replace('/', '.');
            if (FAILED.contains(name)) return BROKEN;
            try {
                if (StandinMixinService.INVALID.contains(name)) {
                    throw new IllegalStateException(name + " was declared invalid by Mixin and cannot be loaded");
                }
                byte[] result = StandinMixinService.transformer().transformClassBytes(name, name, bytes);
                StandinMixinService.LOADED.add(name);
                return result == bytes ? null : result;
            } catch (Throwable t) {
                FAILED.add(name);
                synchronized (System.err) {
                    System.err.println("[standin-mixin-agent] FAILED to transform class " + name
                            + "; it will fail to load (ClassFormatError):");
                    t.printStackTrace(System.err);
                }
                return BROKEN;
            }
        }
    }
}
