/*
 * A Kotlin two-argument lambda that fills a sheet dialog's layout with the current time, date,
 * weather and one upcoming calendar event. invoke casts its arguments to the SimpleSheetDialog and
 * its root View, then finds the child views by id. Time, date and the clock font come from the
 * shared WidgetState's formatter and font provider, and weather comes from the current value of
 * state.weather. The event line is built from the first calendar preview event and set invisible,
 * then a coroutine launched on the dialog fades it in.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public final class ClockWidgetBinder extends Lambda implements Function2 {
    public final WidgetState state;

    public ClockWidgetBinder(WidgetState state) {
        // Arity 2 tells the Kotlin Lambda base that invoke takes two arguments.
        super(2);
        this.state = state;
    }

    @Override
    public final Object invoke(Object dialog, Object view) {
        EventSummary preview;
        SimpleSheetDialog container = (SimpleSheetDialog) dialog;
        View root = (View) view;
        TextView clock = (TextView) root.findViewById(dralalio.launcher.R.id.clock);
        TextView date = (TextView) root.findViewById(dralalio.launcher.R.id.date);
        ImageView weatherIcon = (ImageView) root.findViewById(dralalio.launcher.R.id.weather_icon);
        TextView weatherTemp = (TextView) root.findViewById(dralalio.launcher.R.id.weather_temperature);
        TextView eventText = (TextView) root.findViewById(dralalio.launcher.R.id.event_text_primary);
        ConditionChange status = (ConditionChange) this.state.weather.getValue();
        clock.setText(this.state.clockFormatter.formatTime());
        clock.setTypeface(this.state.fontProvider.getFonts().clockTypeface);
        date.setText(this.state.clockFormatter.formatDate());
        CharSequence temp = status.temperature;
        // True only for a non-null, non-empty temperature: null or "" gives false, which hides the
        // temperature view; "21°" gives true.
        boolean hasCondition = true ^ (temp == null || temp.length() == 0);
        weatherTemp.setVisibility(hasCondition ? View.VISIBLE : View.GONE);
        if (hasCondition) {
            weatherTemp.setText(temp);
        }
        // The icon is set whether or not a temperature is shown.
        weatherIcon.setImageDrawable(status.getIcon(root.getContext()));
        // The list must hold at least one event, because get(0) below reads the first one; later
        // events are ignored.
        List events = AppHelpers.buildCalendarPreviewEvents((BaseLauncherActivity) container.context.getActivity());
        preview = new EventSummary(container.context.getActivity(), this.state.clockFormatter, Collections.singletonList(events.get(0)), Long.MAX_VALUE);
        // Title and time description are joined with no separator, and the time is described
        // relative to the current wall-clock time.
        String text = new StringBuilder().append(preview.event.title).append(preview.describeTime(System.currentTimeMillis())).toString();
        eventText.setVisibility(View.VISIBLE);
        eventText.setAlpha(0f);
        eventText.setText(text);
        // starts hidden; the launched block fades the event text in
        CoroutineBuilders.launch(container, null, new FadeInTextBlock(eventText, null), 3);
        // A Kotlin Function2 must return a value, so the Unit singleton stands in for "no result".
        return Unit.INSTANCE;
    }
}
