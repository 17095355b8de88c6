package app.launcher;

/** Precipitation categories 1 (dry), 2 (rain), 3 (snow), 4 (sleet), 5 (thunderstorm) as ordinals from 0. */
public final class CategoryOrdinals {
    private CategoryOrdinals() {
    }

    public static int ordinal(int category) {
        // Example: 3 (snow) gives 2. Values outside 1..5 pass through unchecked.
        return category - 1;
    }
}
