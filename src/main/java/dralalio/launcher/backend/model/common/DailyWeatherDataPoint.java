package dralalio.launcher.backend.model.common;

import java.util.List;

/** One day of the forecast; time in seconds as served, date (the day's start) in milliseconds. */
public final class DailyWeatherDataPoint {
    public final long time;
    public final long date;
    public final List<WeatherCondition> conditions;

    public DailyWeatherDataPoint(long time, List<WeatherCondition> conditions) {
        this.time = time;
        // The same seconds-to-milliseconds step: 90 becomes 90000.
        this.date = time * 1000;
        this.conditions = conditions;
    }
}
