/*
 * Holds the current reading, unchanged after construction, plus a millisecond copy of its time.
 */
package dralalio.launcher.backend.model.common;

import java.util.List;

/** The current reading; time in seconds as served, timestamp in milliseconds. */
public final class CurrentWeatherDataPoint {
    public final long time;
    public final long timestamp;
    public final float temperature;
    public final float apparentTemperature;
    public final float precipitation;
    public final List<WeatherCondition> conditions;

    public CurrentWeatherDataPoint(long time, float temperature, float apparentTemperature, float precipitation, List<WeatherCondition> conditions) {
        this.time = time;
        // Seconds become milliseconds in long arithmetic: time 1700000000 gives timestamp
        // 1700000000000 with no int overflow.
        this.timestamp = time * 1000;
        this.temperature = temperature;
        this.apparentTemperature = apparentTemperature;
        this.precipitation = precipitation;
        this.conditions = conditions;
    }
}
