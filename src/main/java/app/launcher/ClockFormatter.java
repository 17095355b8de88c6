package app.launcher;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

/** The clock's time and date texts, following the system's 12/24-hour setting. */
public final class ClockFormatter {
    private final Context context;

    public ClockFormatter(Context context) {
        this.context = context;
    }

    public CharSequence formatTime() {
        return formatTime(System.currentTimeMillis());
    }

    public CharSequence formatTime(long time) {
        // The format is fetched on every call, so a change to the 12/24-hour setting shows at the
        // next call.
        return DateFormat.getTimeFormat(context).format(time);
    }

    /** Weekday, day and month, for example "Saturday, December 12". */
    public CharSequence formatDate() {
        // Always the current moment. FORMAT_NO_YEAR drops the year, and the locale sets the word
        // order.
        return DateUtils.formatDateTime(context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }
}
