package app.launcher;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

/** The reward table, built by RewardTableFactory from the context, storage helper and scope. */
public final class RewardTable {
    private final Context context;
    private final StorageHelper storageHelper;
    private final CoroutineScope scope;

    /**
     * All three are stored as passed; the constructor starts no work in the scope.
     */
    public RewardTable(Context context, StorageHelper storageHelper, CoroutineScope scope) {
        this.context = context;
        this.storageHelper = storageHelper;
        this.scope = scope;
    }
}
