package app.launcher;

/** Wraps a Supplier so that it is asked once and its value kept. */
public final class SupplierUtil {
    private SupplierUtil() {
    }

    public static Supplier wrap(final Supplier supplier) {
        return new Supplier() {
            private Object value;
            // The done flag, not a null check, marks the first call, so a null value is kept too.
            private boolean done;

            @Override
            public synchronized Object combine() {
                if (!done) {
                    value = supplier.combine();
                    done = true;
                }
                return value;
            }
        };
    }
}
