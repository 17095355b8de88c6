package app.launcher;

import okhttp3.OkHttpClient;

/** What a web purchase needs: the HTTP client and where the shop's servers are. */
public final class PurchaseEnvironment {
    public final OkHttpClient client;
    public final ShopCatalog shopCatalog;

    public PurchaseEnvironment(OkHttpClient client, ShopCatalog shopCatalog) {
        this.client = client;
        this.shopCatalog = shopCatalog;
    }
}
