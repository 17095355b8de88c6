package app.launcher;

/** A Supplier whose delegate is set after construction; it asks the delegate each time. */
public final class DelegateSupplier implements Supplier {
    public Supplier delegate;

    @Override
    public Object combine() {
        // Fails at once when used before the delegate is set.
        if (delegate == null) throw new IllegalStateException();
        return delegate.combine();
    }
}
