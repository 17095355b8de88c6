package app.launcher;

/** Receives a tap on a notification's reply chip with the chip's text. */
public interface ChipActionHandler {
    /**
     * chip holds the reply action and the RemoteInput that the text is for.
     */
    void onChipClicked(ChipItem chip, CharSequence text);
}
