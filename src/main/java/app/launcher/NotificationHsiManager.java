package app.launcher;

/** The notification state the screens are handed (ScreenController.Payload); passed through only. */
public final class NotificationHsiManager {
}
