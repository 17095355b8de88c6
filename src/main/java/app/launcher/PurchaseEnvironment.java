package app.launcher;

import android.content.Context;
import okhttp3.OkHttpClient;

/** What a web purchase needs: the HTTP client and where the shop's servers are. */
public final class PurchaseEnvironment {
    public final OkHttpClient client;
    public final ShopCatalog shopCatalog;
    /**
     * Null when built by the two-argument constructor.
     */
    private ImageLoader imageLoader;
    private Logger logger;

    public PurchaseEnvironment(OkHttpClient client, ShopCatalog shopCatalog) {
        this.client = client;
        this.shopCatalog = shopCatalog;
    }

    /** As ThemeServiceFactory builds it: the shop's servers come from the app's preferences. */
    public PurchaseEnvironment(Context context, ImageLoader imageLoader, Logger logger, OkHttpClient client) {
        // getPackageName() + "_preferences" is the name of Android's default shared preferences,
        // so ShopCatalog reads the values the settings screen writes.
        this(client, new ShopCatalog(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)));
        this.imageLoader = imageLoader;
        this.logger = logger;
    }
}
