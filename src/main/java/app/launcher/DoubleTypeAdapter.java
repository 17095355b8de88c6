package app.launcher;

public final class DoubleTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader in) {
        Double value;
        // 9 is the null token
        if (in.peek() == 9) {
            in.nextNull();
            value = null;
        } else {
            value = in.nextDouble();
        }
        return value;
    }
}
