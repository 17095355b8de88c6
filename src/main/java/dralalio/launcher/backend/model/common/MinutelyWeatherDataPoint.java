package dralalio.launcher.backend.model.common;

/** One minute of precipitation; time in seconds as served, timestamp in milliseconds. */
public final class MinutelyWeatherDataPoint {
    public final long time;
    public final long timestamp;
    public final float precipitation;

    public MinutelyWeatherDataPoint(long time, float precipitation) {
        this.time = time;
        // The same seconds-to-milliseconds step: 90 becomes 90000.
        this.timestamp = time * 1000;
        this.precipitation = precipitation;
    }
}
