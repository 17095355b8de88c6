package app.launcher;

import common.AppScope;

import kotlinx.coroutines.CoroutineDispatcher;

/** The feed service, built by QuadServiceFactory from the app scope, profiles, feed and a dispatcher. */
public final class FeedService {
    private final AppScope scope;
    private final ProfileManager profileManager;
    private final FeedRepository feedRepository;
    private final CoroutineDispatcher dispatcher;

    public FeedService(AppScope scope, ProfileManager profileManager, FeedRepository feedRepository, CoroutineDispatcher dispatcher) {
        this.scope = scope;
        this.profileManager = profileManager;
        this.feedRepository = feedRepository;
        this.dispatcher = dispatcher;
    }
}
