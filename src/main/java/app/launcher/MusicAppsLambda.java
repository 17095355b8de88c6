/*
 * Runs as a two-argument Kotlin function (scope, continuation) that writes the media-section flag
 * and finishes without suspending.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine block that shows ({@code hidden} false) or hides the media section of the home list. */
public final class MusicAppsLambda extends Lambda<Object> implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MusicOptions options;
    public final boolean hidden;

    public MusicAppsLambda(MusicOptions options, boolean hidden, Continuation<? super Unit> completion) {
        // Arity 2 matches the Function2 signature.
        super(2);
        this.options = options;
        this.hidden = hidden;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        options.preferences.edit().putBoolean("dralalio.launcher.key.MEDIA_SECTION_HIDDEN", hidden).apply();
        return Unit.INSTANCE;
    }
}
