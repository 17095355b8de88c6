/*
 * Typed preference for Long values whose convert parses a stored string as a base-10 long,
 * returning null for text that does not parse.
 */
package app.launcher;

public final class LongStringConverter extends TypedPreference {

    public LongStringConverter(FlagFactory factory, String name, Long defaultValue) {
        super(factory, name, defaultValue);
    }

    @Override
    public final Object convert(Object obj) {
        Long value;
        try {
            // A null string also throws NumberFormatException and so yields null; a non-String
            // object fails the cast instead.
            value = Long.parseLong((String) obj);
        } catch (NumberFormatException e) {
            value = null;
        }
        return value;
    }
}
