package app.launcher;

public final class LongStringConverter extends TypedPreference {

    public LongStringConverter(FlagFactory preferencesManager, String str, Long l) {
        super(preferencesManager, str, l);
    }

    @Override
    public final Object convert(Object obj) {
        Long value;
        try {
            value = Long.parseLong((String) obj);
        } catch (NumberFormatException e) {
            value = null;
        }
        return value;
    }
}
