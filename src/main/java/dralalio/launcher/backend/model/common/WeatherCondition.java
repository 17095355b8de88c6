package dralalio.launcher.backend.model.common;

/** A weather condition as the weather server names it. */
public enum WeatherCondition {
    /**
     * Keep the constant names equal to the server's names.
     */
    CLEAR, CLOUDY, RAIN, SNOW, SLEET, THUNDERSTORM
}
