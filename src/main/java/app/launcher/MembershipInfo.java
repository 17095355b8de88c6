package app.launcher;

/** A membership offered by the store, with its free trial. */
public final class MembershipInfo {
    /**
     * The free trial offered with this membership.
     */
    public final TrialInfo trial;

    public MembershipInfo(TrialInfo trial) {
        this.trial = trial;
    }
}
