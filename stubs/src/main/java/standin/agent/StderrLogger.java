// Stand-in for the host's mod loader: Mixin logger writing to stderr; not the real loader.
package standin.agent;

import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

/** INFO and above go to stderr; DEBUG/TRACE only with -Dstandin.mixin.debug=true. */
final class StderrLogger extends LoggerAdapterAbstract {
    private static final boolean DEBUG = Boolean.getBoolean("standin.mixin.debug");

    StderrLogger(String name) { super(name); }

    @Override public String getType() { return "Stand-in stderr logger"; }

    private boolean enabled(Level level) {
        return DEBUG || (level != Level.DEBUG && level != Level.TRACE);
    }

    @Override public void log(Level level, String message, Object... params) {
        if (!enabled(level)) return;
        FormattedMessage formatted = new FormattedMessage(message, params);
        print(level, formatted.getMessage(), formatted.hasThrowable() ? formatted.getThrowable() : null);
    }

    @Override public void log(Level level, String message, Throwable t) {
        if (enabled(level)) print(level, message, t);
    }

    /**
     * The given level is ignored and WARN is always used, where Log4j logs at that level, and
     * throwing below also logs at WARN rather than Log4j's ERROR.
     */
    @Override public void catching(Level level, Throwable t) {
        log(Level.WARN, "Catching " + t, t);
    }

    @Override public <T extends Throwable> T throwing(T t) {
        log(Level.WARN, "Throwing " + t, t);
        return t;
    }

    private void print(Level level, String message, Throwable t) {
        synchronized (System.err) {
            System.err.println("[" + getId() + "/" + level + "] " + message);
            if (t != null) t.printStackTrace(System.err);
        }
    }
}
