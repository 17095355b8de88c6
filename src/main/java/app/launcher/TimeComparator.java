/*
 * Orders objects by HourlyWeatherDataPoint timestamp, casting each argument, so other element
 * types throw ClassCastException.
 */
package app.launcher;

import dralalio.launcher.backend.model.common.HourlyWeatherDataPoint;

import java.util.Comparator;

public final class TimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T other) {
        return Long.compare(((HourlyWeatherDataPoint) t).timestamp, ((HourlyWeatherDataPoint) other).timestamp);
    }
}
