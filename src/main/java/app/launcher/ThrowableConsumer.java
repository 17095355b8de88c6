package app.launcher;

/**
 * Concrete subclasses must supply both accept and Function1's invoke.
 */
public abstract class ThrowableConsumer implements Function1<Throwable, Unit> {
    public abstract void accept(Throwable th);
}
