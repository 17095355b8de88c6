package app.launcher;

/**
 * Produces a value of type V from named keys at a float position; it may throw
 * InterpolationException.
 */
public interface FloatValueProvider<V> {
    V interpolate(NamedKeys namedKeys, float f) throws InterpolationException;
}
