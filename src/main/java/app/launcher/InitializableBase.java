/*
 * Gives a host component a one-time initialization gate. Each instance adds itself to the host's
 * componentCount when it is built. initialize runs the subclass's loadLocale once and throws if
 * called again. It notifies the host and marks the instance initialized only when loadLocale
 * returns false.
 */
package app.launcher;

public abstract class InitializableBase extends HostComponent {
    public boolean initialized;

    public InitializableBase(ServiceHost context) {
        super(context, 1);
        host.componentCount++;
    }

    public final void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!loadLocale()) {
            host.onComponentInitialized();
            initialized = true;
        }
    }

    public abstract boolean loadLocale();
}
