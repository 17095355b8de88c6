/*
 * Builds one of two datatransport runtime objects from five injected providers, picked by an
 * integer variant fixed at construction. Variant 0 builds a transport runtime from two clocks, a
 * scheduler, an uploader and a work initializer. Any other variant builds a DefaultScheduler from
 * an executor, backend registry, work scheduler, event store and synchronization guard. Each get
 * call reads all five providers again, so this class keeps no built instance.
 */
package app.launcher;

import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DualInstanceFactory implements Factory {
    /**
     * Only 0 is treated specially; every other value, negative ones included, takes the default
     * branch.
     */
    public final int variant;
    /**
     * The type each source must supply depends on variant, and get reads the sources in this
     * order.
     */
    public final Provider firstSource;
    public final Provider secondSource;
    public final Provider thirdSource;
    public final Provider fourthSource;
    public final Provider fifthSource;

    public DualInstanceFactory(Provider first, Provider second,
            Factory third, Provider fourth, Provider fifth, int variant) {
        this.variant = variant;
        this.firstSource = first;
        this.secondSource = second;
        this.thirdSource = third;
        this.fourthSource = fourth;
        this.fifthSource = fifth;
    }

    // Variant 0 builds an EventRuntime, every other variant an ExecutorEventScheduler.
    @Override
    public final Object get() {
        switch (variant) {
            // Here the first two sources must yield Clock objects, the third a Scheduler, the
            // fourth an Uploader and the fifth a WorkInitializer; a wrong type fails with
            // ClassCastException at the cast.
            case 0: {
                Clock primaryTime = (Clock) firstSource.get();
                Clock secondaryTime = (Clock) secondSource.get();
                Scheduler scheduler = (Scheduler) thirdSource.get();
                Uploader uploader = (Uploader) fourthSource.get();
                WorkInitializer initializer = (WorkInitializer) fifthSource.get();
                return TransportRuntime_Factory.newInstance(primaryTime, secondaryTime, scheduler, uploader, initializer);
            }
            default: {
                // In this branch the first source must yield an Executor and the fifth a
                // SynchronizationGuard.
                Executor executor = (Executor) firstSource.get();
                BackendRegistry backends = (BackendRegistry) secondSource.get();
                WorkScheduler planner = (WorkScheduler) thirdSource.get();
                EventStore storage = (EventStore) fourthSource.get();
                SynchronizationGuard guard = (SynchronizationGuard) fifthSource.get();
                return new DefaultScheduler(executor, backends, planner, storage, guard);
            }
        }
    }
}
