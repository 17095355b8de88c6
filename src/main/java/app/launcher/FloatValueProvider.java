package app.launcher;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

/**
 * Produces a value of type V from named keys at a float position; it may throw
 * InterpolationException.
 */
public interface FloatValueProvider<V> {
    V interpolate(JsonReader namedKeys, float f) throws IOException;
}
