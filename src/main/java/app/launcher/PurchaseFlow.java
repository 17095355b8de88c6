package app.launcher;

/** A purchase as the plan sheet runs it. */
public final class PurchaseFlow {
    /** Told how a purchase attempt ended. */
    public interface PurchaseCallbacks {
        /**
         * error is the store's message, or a text of the sheet's own such as the restore failure.
         */
        void onPurchaseFailed(String error);

        void onPurchased();

        /** The membership the store offers now. */
        PurchaseState getCurrentState();

        /** The store account, or null when none is signed in. */
        AccountInfo getAccount();
    }
}
