package app.launcher;

import org.koin.core.KoinApplication;

/** A Koin application being started: KoinBootstrap gives it its modules and registers it. */
public final class KoinStarter {
    /**
     * Created with the starter. The container below takes its Koin right away.
     */
    public final KoinApplication application = KoinApplication.Companion.init();
    public final KoinContainer koin = new KoinContainer(application.getKoin());

    public void createEagerInstances() {
        // Builds the createdAtStart singletons now, instead of waiting for their first lookup.
        application.createEagerInstances();
    }
}
