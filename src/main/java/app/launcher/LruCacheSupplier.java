package app.launcher;

import android.util.LruCache;

public final class LruCacheSupplier extends LambdaBase implements Producer {
	public static final LruCacheSupplier INSTANCE = new LruCacheSupplier();

	public LruCacheSupplier() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return new LruCache<>(64);
	}
}
