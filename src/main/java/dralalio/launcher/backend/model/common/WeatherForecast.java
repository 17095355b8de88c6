/*
 * Groups one location's forecast into the current reading and the per-minute, per-hour and per-day
 * series; the constructor stores the given lists as they are, without copying or null checks.
 */
package dralalio.launcher.backend.model.common;

import java.util.List;

/** The weather server's answer for one location. */
public final class WeatherForecast {
    public final CurrentWeatherDataPoint current;
    public final List<MinutelyWeatherDataPoint> minutely;
    public final List<HourlyWeatherDataPoint> hourly;
    public final List<DailyWeatherDataPoint> daily;

    public WeatherForecast(CurrentWeatherDataPoint current, List<MinutelyWeatherDataPoint> minutely, List<HourlyWeatherDataPoint> hourly, List<DailyWeatherDataPoint> daily) {
        this.current = current;
        this.minutely = minutely;
        this.hourly = hourly;
        this.daily = daily;
    }
}
