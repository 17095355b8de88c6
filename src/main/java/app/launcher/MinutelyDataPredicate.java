package app.launcher;

import dralalio.launcher.backend.model.common.MinutelyWeatherDataPoint;

import kotlin.jvm.functions.Function1;

/** Keeps the minutely points that carry a precipitation reading. */
public final class MinutelyDataPredicate<T> implements Function1<T, Boolean> {
    @Override
    public Boolean invoke(T point) {
        // Every T must be a MinutelyWeatherDataPoint, or the cast throws ClassCastException.
        float precipitation = ((MinutelyWeatherDataPoint) point).precipitation;
        // NaN and negative readings fail; 0 passes.
        return !Float.isNaN(precipitation) && precipitation >= 0f;
    }
}
