package app.launcher;

/**
 * The base of the launcher's entries. Every entry of one kind shares its {@link EntryType}, which
 * the item holders take from Koin.
 */
public abstract class ActionContext {

    /** What the entries of one kind share; one instance serves them all. */
    public static final class EntryType {
        public final android.content.Context context;
        public final kotlinx.coroutines.CoroutineScope coroutineScope;

        public EntryType(android.content.Context context, kotlinx.coroutines.CoroutineScope coroutineScope) {
            this.context = context;
            this.coroutineScope = coroutineScope;
        }
    }
}
