// Stand-in for the host's mod loader: a minimal Mixin service (classes and bytes from the class path); not the real loader.
package standin.agent;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.mixin.MixinEnvironment.CompatibilityLevel;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IMixinService;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.util.ReEntranceLock;

/**
 * Implements IMixinService directly (not MixinServiceAbstract, whose getSideName() is final and asks
 * platform agents) so that the side is always CLIENT. Also serves as class provider, bytecode provider
 * and class tracker. No legacy transformers and no audit trail (Mixin accepts null for both).
 */
public final class StandinMixinService implements IMixinService, IClassProvider, IClassBytecodeProvider, IClassTracker {
    private static volatile IMixinTransformerFactory transformerFactory;
    private static volatile IMixinTransformer transformer;

    /** Names (dotted) of classes seen by the agent's ClassFileTransformer, and classes Mixin declared invalid. */
    static final Set<String> LOADED = ConcurrentHashMap.newKeySet();
    static final Set<String> INVALID = ConcurrentHashMap.newKeySet();

    private final ReEntranceLock lock = new ReEntranceLock(1);
    private final IContainerHandle primaryContainer = new ContainerHandleVirtual("standin");

    static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : ClassLoader.getSystemClassLoader();
    }

    /** The mixin transformer, created on first use from the factory Mixin offered at bootstrap. */
    static synchronized IMixinTransformer transformer() {
        // This throws until offer has received a factory from Mixin, so the agent calls it only
        // after MixinBootstrap.init.
        if (transformer == null) {
            if (transformerFactory == null) throw new IllegalStateException("Mixin did not offer a transformer factory");
            transformer = transformerFactory.createTransformer();
        }
        return transformer;
    }

    // --- IMixinService ---
    @Override public String getName() { return "Stand-in (java agent)"; }
    @Override public boolean isValid() { return true; }
    @Override public void prepare() { }
    @Override public Phase getInitialPhase() { return Phase.PREINIT; }
    @Override public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
    }
    @Override public void init() { }
    @Override public void beginPhase() { }
    @Override public void checkEnv(Object bootSource) { }
    @Override public ReEntranceLock getReEntranceLock() { return lock; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return this; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return primaryContainer; }
    @Override public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
    @Override public InputStream getResourceAsStream(String name) { return loader().getResourceAsStream(name); }
    @Override public String getSideName() { return "CLIENT"; }
    @Override public CompatibilityLevel getMinCompatibilityLevel() { return CompatibilityLevel.JAVA_8; }
    @Override public CompatibilityLevel getMaxCompatibilityLevel() { return CompatibilityLevel.JAVA_22; }
    @Override public ILogger getLogger(String name) { return new StderrLogger(name); }

    // --- IClassProvider ---
    @Override @Deprecated public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    @Override public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name.replace('/', '.'), initialize, loader());
    }
    @Override public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name.replace('/', '.'), initialize, StandinMixinService.class.getClassLoader());
    }

    // --- IClassBytecodeProvider ---
    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }
    /**
     * The runTransformers flag is ignored, so the bytes always come untransformed from the
     * class-path resource, whereas Fabric's service runs the transformers when the flag is true.
     */
    @Override public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        String resource = name.replace('.', '/') + ".class";
        try (InputStream in = loader().getResourceAsStream(resource)) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }

    // --- IClassTracker ---
    @Override public void registerInvalidClass(String className) { INVALID.add(className.replace('/', '.')); }
    /**
     * Only classes that passed through the agent's transformer count as loaded, so JDK,
     * skipped-prefix and platform-loader classes report false even once they are loaded.
     */
    @Override public boolean isClassLoaded(String className) { return LOADED.contains(className.replace('/', '.')); }
    @Override public String getClassRestrictions(String className) { return ""; }
}
