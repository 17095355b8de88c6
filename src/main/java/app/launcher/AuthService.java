package app.launcher;

import kotlinx.coroutines.CoroutineScope;

/** The account service, built by AuthServiceFactory from the feed repository and the app's coroutine scope. */
public final class AuthService {
    private final FeedRepository feedRepository;
    private final CoroutineScope scope;

    /**
     * Both are only stored; nothing in this class reads them.
     */
    public AuthService(FeedRepository feedRepository, CoroutineScope scope) {
        this.feedRepository = feedRepository;
        this.scope = scope;
    }
}
