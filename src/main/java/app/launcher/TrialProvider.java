package app.launcher;

/** Answers the free-trial days of the subscription on offer; 0 when there is no free trial. */
public interface TrialProvider {
    /**
     * The result is typed as Object, so callers must check and cast it.
     */
    Object getTrialDays();
}
