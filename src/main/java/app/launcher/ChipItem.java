package app.launcher;

/** A reply chip of a notification (the notification job adds its members). */
public class ChipItem {
}
