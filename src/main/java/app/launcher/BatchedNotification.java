package app.launcher;

/** One row of an app's notification popup as the batcher keeps it, with whether it is expanded. */
public final class BatchedNotification extends ActionState {
    public final String id;
    public final long timestamp;
    public final String channelId;
    public final boolean expanded;
    public final CharSequence title;
    public final CharSequence text;
    public final String summary;
    public final int priority;

    /**
     * expanded is final, so expanding or collapsing a row takes a new BatchedNotification.
     */
    public BatchedNotification(String id, long timestamp, String channelId, boolean expanded, CharSequence title, CharSequence text, String summary, int priority) {
        this.id = id;
        this.timestamp = timestamp;
        this.channelId = channelId;
        this.expanded = expanded;
        this.title = title;
        this.text = text;
        this.summary = summary;
        this.priority = priority;
    }
}
