package app.launcher;

/** A purchase as the plan sheet runs it. */
public final class PurchaseFlow {
    /** Told how a purchase attempt ended. */
    public interface PurchaseCallbacks {
        void onPurchaseFailed(String error);

        void onPurchased();
    }
}
