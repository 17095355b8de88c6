package app.launcher;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

/**
 * Produces a value of type V read from the reader at the given scale; it may throw
 * InterpolationException.
 */
public interface FloatValueProvider<V> {
    V interpolate(JsonReader reader, float scale) throws IOException;
}
