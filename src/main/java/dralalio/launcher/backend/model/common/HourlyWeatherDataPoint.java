package dralalio.launcher.backend.model.common;

import java.util.List;

/** One hour of the forecast; time in seconds as served, timestamp in milliseconds. */
public final class HourlyWeatherDataPoint {
    public final long time;
    public final long timestamp;
    public final float temperature;
    public final float apparentTemperature;
    public final float precipitation;
    public final float precipitationProbability;
    public final List<WeatherCondition> conditions;

    public HourlyWeatherDataPoint(long time, float temperature, float apparentTemperature, float precipitation, float precipitationProbability, List<WeatherCondition> conditions) {
        this.time = time;
        // Long arithmetic, so 90 seconds becomes 90000 ms without int overflow.
        this.timestamp = time * 1000;
        this.temperature = temperature;
        this.apparentTemperature = apparentTemperature;
        this.precipitation = precipitation;
        this.precipitationProbability = precipitationProbability;
        this.conditions = conditions;
    }

    /** A point made from one temperature, as the timeline makes from the current reading and between hours. */
    public HourlyWeatherDataPoint(long time, float temperature, float precipitation, float precipitationProbability, List<WeatherCondition> conditions) {
        // The apparent temperature is set equal to the temperature.
        this(time, temperature, temperature, precipitation, precipitationProbability, conditions);
    }

    public float getTemperature() {
        return temperature;
    }

    public WeatherCondition getCondition() {
        // Returns the first condition; a null or empty list gives null.
        return conditions == null || conditions.isEmpty() ? null : conditions.get(0);
    }
}
