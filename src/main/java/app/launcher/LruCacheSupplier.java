/*
 * Kotlin Function0 singleton whose invoke builds a fresh LruCache holding up to 64 entries,
 * serving as a lazy initializer.
 */
package app.launcher;

import android.util.LruCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LruCacheSupplier extends Lambda implements Function0 {
	public static final LruCacheSupplier INSTANCE = new LruCacheSupplier();

	public LruCacheSupplier() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return new LruCache<>(64);
	}
}
