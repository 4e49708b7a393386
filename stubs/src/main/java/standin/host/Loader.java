// Stand-in for Fabric Loader's part of the host: reads fabric.mod.json and runs the entrypoints.
package standin.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;
import org.ladysnake.cca.api.v3.component.ComponentRegistry;
import org.ladysnake.cca.api.v3.entity.EntityComponentInitializer;
import org.ladysnake.cca.internal.EntityComponents;

/**
 * Parses every fabric.mod.json on the system class path, keeping them once any are found and
 * declaring each custom cardinal-components id, then builds each entrypoint listed under a key
 * with its no-argument constructor; runCommon and runClient each run at most once.
 */
public final class Loader {
    private Loader() {}

    private static final List<JsonObject> MODS = new ArrayList<>();
    private static boolean commonDone, clientDone;

    private static synchronized List<JsonObject> mods() {
        if (!MODS.isEmpty()) return MODS;
        try {
            Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (InputStreamReader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(r).getAsJsonObject();
                    MODS.add(mod);
                    JsonObject custom = mod.getAsJsonObject("custom");
                    if (custom != null && custom.has("cardinal-components")) {
                        for (JsonElement id : custom.getAsJsonArray("cardinal-components")) ComponentRegistry.DECLARED.add(class_2960.method_60654(id.getAsString()));
                    }
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
        return MODS;
    }

    private static List<Object> entrypoints(String key) {
        List<Object> out = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonObject eps = mod.getAsJsonObject("entrypoints");
            if (eps == null || !eps.has(key)) continue;
            JsonArray list = eps.getAsJsonArray(key);
            for (JsonElement e : list) {
                String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
                try {
                    // A value naming a field or method with :: fails here, unlike Fabric Loader,
                    // which resolves such references.
                    out.add(Class.forName(name).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException("Cannot create entrypoint " + name + " of mod " + mod.get("id").getAsString(), ex);
                }
            }
        }
        return out;
    }

    /** The main entrypoints, then the component initializers. Runs once per JVM. */
    public static synchronized void runCommon() {
        if (commonDone) return;
        commonDone = true;
        for (Object o : entrypoints("main")) ((ModInitializer) o).onInitialize();
        for (Object o : entrypoints("cardinal-components")) ((EntityComponentInitializer) o).registerEntityComponentFactories(EntityComponents.INSTANCE);
    }

    /** The client entrypoints. Runs once per JVM. */
    public static synchronized void runClient() {
        if (clientDone) return;
        clientDone = true;
        for (Object o : entrypoints("client")) ((ClientModInitializer) o).onInitializeClient();
    }
}
