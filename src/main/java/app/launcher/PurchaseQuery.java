package app.launcher;

/**
 * The request that PurchaseService receives across the binder.
 */
public final class PurchaseQuery {
}
