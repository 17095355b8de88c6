package app.launcher;

import dralalio.launcher.R;
import dralalio.launcher.backend.model.common.WeatherCondition;

/** Maps a weather condition to its icon and precipitation category, and a temperature to its text. */
public final class ConditionMapper {
    private ConditionMapper() {
    }

    public static int iconCodeOf(WeatherCondition condition) {
        switch (condition) {
            case CLOUDY: return R.drawable.ic_weather_cloudy;
            case RAIN: return R.drawable.ic_weather_rain_moderate;
            case SNOW: return R.drawable.ic_weather_snow;
            case SLEET: return R.drawable.ic_weather_sleet;
            case THUNDERSTORM: return R.drawable.ic_weather_thunderstorm;
            // CLOUDY maps to its own icon. Every condition not listed gets the clear icon.
            default: return R.drawable.ic_weather_clear;
        }
    }

    /** 1 dry, 2 rain, 3 snow, 4 sleet, 5 thunderstorm (see CategoryOrdinals). */
    public static int categoryOf(WeatherCondition condition) {
        switch (condition) {
            case RAIN: return 2;
            case SNOW: return 3;
            case SLEET: return 4;
            case THUNDERSTORM: return 5;
            // CLOUDY and every condition not listed count as dry (1).
            default: return 1;
        }
    }

    /** The temperature rounded to whole degrees. */
    public static CharSequence intensityText(float temperature) {
        // Halves round up: 21.5 gives "22°" and -0.5 gives "0°". No unit is added.
        return Math.round(temperature) + "°";
    }
}
