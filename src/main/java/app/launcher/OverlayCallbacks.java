package app.launcher;

import android.view.View;

public interface OverlayCallbacks {

	void attachView(View v);

	boolean toggleVisibility(View v, boolean visible);

	/**
	 * The Boolean result goes to the continuation. The returned Object is the value or a
	 * suspension marker.
	 */
	Object awaitReady(Continuation2<? super Boolean> continuation);

	void detachView(View v);

	void dismiss();

}
