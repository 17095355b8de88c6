package app.launcher;

import java.util.concurrent.Executor;

/**
 * Builds one of two object kinds from five sources. The same fields hold different types per
 * variant, so the sources must be wired in the order the chosen branch casts them.
 */
public final class DualInstanceFactory implements InstanceFactory {
    public final int variant;
    public final InstanceSource firstSource;
    public final InstanceSource secondSource;
    public final InstanceSource thirdSource;
    public final InstanceSource fourthSource;
    public final InstanceSource fifthSource;

    public DualInstanceFactory(InstanceSource first, InstanceSource second,
            InstanceFactory third, InstanceSource fourth, InstanceSource fifth, int variant) {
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
            case 0: {
                // Every call reads all five sources again and returns a new instance. A source of
                // the wrong type fails here with ClassCastException.
                TimeSource primaryTime = (TimeSource) firstSource.get();
                TimeSource secondaryTime = (TimeSource) secondSource.get();
                EventScheduler scheduler = (EventScheduler) thirdSource.get();
                EventUploader uploader = (EventUploader) fourthSource.get();
                SchedulerInitializer initializer = (SchedulerInitializer) fifthSource.get();
                return new EventRuntime(primaryTime, secondaryTime, scheduler, uploader, initializer);
            }
            default: {
                // In this branch the first source must yield an Executor and the fifth a
                // StorageGuard.
                Executor executor = (Executor) firstSource.get();
                BackendLookup backends = (BackendLookup) secondSource.get();
                WorkPlanner planner = (WorkPlanner) thirdSource.get();
                EventStorage storage = (EventStorage) fourthSource.get();
                StorageGuard guard = (StorageGuard) fifthSource.get();
                return new ExecutorEventScheduler(executor, backends, planner, storage, guard);
            }
        }
    }
}
