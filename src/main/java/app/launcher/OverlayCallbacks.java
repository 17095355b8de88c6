/*
 * Declares the hooks an overlay host provides: attach and detach a view, toggle its visibility,
 * await readiness through a continuation, and dismiss.
 */
package app.launcher;

import android.view.View;
import kotlin.coroutines.Continuation;

public interface OverlayCallbacks {

	void attachView(View v);

	boolean toggleVisibility(View v, boolean visible);

	Object awaitReady(Continuation<? super Boolean> continuation);

	void detachView(View v);

	void dismiss();

}
