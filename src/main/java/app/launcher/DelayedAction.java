package app.launcher;

public final class DelayedAction extends TimedTask {

    public final ParentScope managedDots;
    public final DelayTarget target;

    public DelayedAction(String name, ParentScope managedDots, DelayTarget target) {
        super(name, true);
        this.managedDots = managedDots;
        this.target = target;
    }

    /**
     * Each call cancels the target's item before returning -1; target.item must be a QueuedItem.
     */
    @Override
    public final long getDelayMillis() {
        managedDots.statusBarNotification.cancel((QueuedItem) target.item);
        return -1L;
    }

}
