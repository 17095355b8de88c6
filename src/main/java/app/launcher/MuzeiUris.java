/*
 * Holds an artwork content URI, parsed once when the class loads.
 */
package app.launcher;

import android.net.Uri;

public final class MuzeiUris {

	public static final Uri ARTWORK_URI = Uri.parse("content://com.google.android.apps.muzei/artwork");

}
