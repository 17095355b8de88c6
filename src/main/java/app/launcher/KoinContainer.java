package app.launcher;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

/** The started Koin container as AppHelpers.instance holds it. */
public final class KoinContainer {
    public final Koin koin;

    public KoinContainer(Koin koin) {
        this.koin = koin;
    }

    /** Closes the container and clears the global one. */
    public void close() {
        // This stops the global context, not just this object. The koin field still refers to the
        // stopped container.
        GlobalContext.INSTANCE.stopKoin();
    }
}
