/*
 * Icon model whose drawable comes from a Loader plus a cache. loadDrawable first asks the loader
 * for a face on the caller's thread, using the environment's package manager and the icon size. It
 * then switches to the IO dispatcher, where the registry's cache loads a request built from the
 * face's insets. The model always reports itself enabled, requires a non-empty key, and toggles
 * its icon info text on each state-description call.
 */
package app.launcher;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class IconDrawableModel extends IconModel {
    public final IconInfo info;
    public final Loader loader;
    public final int iconSize;
    public final CacheRegistry provider;
    public final boolean enabled;

    public IconDrawableModel(IconInfo info, String key, Loader loader, int iconSize, CacheRegistry provider) {
        super(key);
        this.info = info;
        this.loader = loader;
        this.iconSize = iconSize;
        this.provider = provider;
        this.enabled = true;

        // The key is checked only after super(key) and the field assignments have run; a null key
        // fails here with a NullPointerException.
        boolean hasKey = key.length() > 0;
        if (!hasKey) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    @Override
    public final Object loadDrawable(Environment environment, Continuation<? super Drawable> continuation) {
        Loader.Face face = this.loader.load(environment.packageManager, this.iconSize);
        
        // Hand-built suspend lambda: face is captured from the enclosing method, create makes a
        // fresh instance for each run, and invoke runs the body at once with Unit.
        final class LoadDrawableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            public LoadDrawableCoroutine(Loader.Face face, Continuation<? super LoadDrawableCoroutine> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // A failure delivered on resume is thrown before the cache is touched.
                ResultKt.throwOnFailure(result);
                Cache cache = IconDrawableModel.this.provider.getScheduler();
                return cache.load(new Request(face.insets), null, false);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new LoadDrawableCoroutine(face, (Continuation) completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                return ((LoadDrawableCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
        }

        // withContext builds its own coroutine through create, so the null completion here is
        // never used; it suspends until the cache load finishes and returns that result.
        return BuildersKt.withContext(Dispatchers.getIO(), new LoadDrawableCoroutine(face, null), continuation);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    // Toggles the info text between this model's label and none.
    @Override
    public final void applyStateDescription(LauncherComponent timer, Owner owner, View view) {
        CharSequence label = this.label;
        IconInfo iconInfo = this.info;
        
        // TextUtils.equals also counts two nulls as equal. Example: with label "Mail" and text
        // "Mail", text becomes null, and the next call sets it back to "Mail".
        boolean equal = TextUtils.equals(label, iconInfo.text);
        iconInfo.text = equal ? null : label;
        iconInfo.refresh();
    }
}
