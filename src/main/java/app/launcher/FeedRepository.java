package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import dralalio.launcher.savesystem.Database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/** The launcher's item data; the sections registered here follow its changes. */
public final class FeedRepository {
    /**
     * Copy-on-write, so a section may register while others are being notified, and readers never
     * get ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<BaseSection> sections = new CopyOnWriteArrayList<>();

    public final Context context;
    public final CoroutineScope scope;
    public final SharedPreferences settings;
    public final RemoteConfig client;
    public final Database store;
    /**
     * Volatile, so a feed written on an IO thread is seen by getFeed on any thread. Before the
     * first fetch there is no config and the list is empty.
     */
    private volatile Feed feed = new Feed(null, Collections.emptyList());

    /** What the last fetch read: the remote feed configuration and the recently installed apps, newest first. */
    public static final class Feed {
        private final Object config;
        private final List<String> recentlyInstalled;

        public Feed(Object config, List<String> recentlyInstalled) {
            this.config = config;
            this.recentlyInstalled = recentlyInstalled;
        }

        public Object getConfig() {
            return config;
        }

        public List<String> getRecentlyInstalled() {
            return recentlyInstalled;
        }
    }

    public FeedRepository(Context context, CoroutineScope scope, SharedPreferences settings, RemoteConfig client, Database store) {
        this.context = context;
        this.scope = scope;
        this.settings = settings;
        this.client = client;
        this.store = store;
    }

    public void register(BaseSection section) {
        // Registering the same section twice keeps one entry.
        sections.addIfAbsent(section);
    }

    public void unregister(BaseSection section) {
        sections.remove(section);
    }

    /** A section that follows the feed, as IconPackSection adds itself. */
    public void addListener(BaseSection section) {
        register(section);
    }

    public Feed getFeed() {
        return feed;
    }

    /** Reads the feed again off the main thread (a suspend call) and returns it. */
    public Object fetch(Continuation<? super Feed> continuation) {
        return load(continuation);
    }

    /**
     * The Java form of a suspend function: ResumeContinuation is its frame and re-enters here, its sign bit set, when the
     * read on the IO dispatcher is done.
     */
    public Object load(Continuation<? super Feed> completion) {
        ResumeContinuation frame;
        // A frame that comes back after suspending has the sign bit of its label set. Clearing the
        // bit restores the step it stopped at. Any other continuation gets a fresh frame.
        if (completion instanceof ResumeContinuation && (((ResumeContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ResumeContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeContinuation(this, (Continuation) completion);
        }
        Object result = frame.result;
        // Step 0 starts the read, step 1 resumes after it. A frame left at label 1 would come back
        // to step 1.
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.scope = this;
                frame.label = 1;
                // Runs the read on the IO dispatcher. COROUTINE_SUSPENDED means the frame is
                // resumed later, at step 1.
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, cont) -> load(), frame);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means a resume on a frame that was never started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return result;
    }

    private Feed load() {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installed = new ArrayList<>();
        // Stored rows whose app has since been removed are skipped.
        for (ActivityRow row : store.appDao().getAll()) {
            try {
                installed.add(pm.getPackageInfo(row.packageName, 0));
            } catch (PackageManager.NameNotFoundException e) {
                // the app was removed since it was stored
            }
        }
        // Compares b with a, so the order is descending and the most recent install comes first.
        installed.sort((a, b) -> Long.compare(b.firstInstallTime, a.firstInstallTime));
        List<String> recent = new ArrayList<>();
        for (PackageInfo info : installed) {
            // Several stored rows can name one package; only its first occurrence is kept. For
            // example, rows a, a, b give [a, b] when a is newer.
            if (!recent.contains(info.packageName)) recent.add(info.packageName);
        }
        // Stores the new feed before returning it, so getFeed already sees it.
        feed = new Feed(client.getValue("feed_config"), recent);
        return feed;
    }
}
