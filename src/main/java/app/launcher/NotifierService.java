package app.launcher;

/** The notifier service, built by ProviderFactory over the notification channels. */
public final class NotifierService {
    /**
     * The channels given at construction; the field is final, so they never change.
     */
    private final NotificationChannels channels;

    public NotifierService(NotificationChannels channels) {
        this.channels = channels;
    }
}
