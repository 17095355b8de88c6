package app.launcher;

/** Kotlin's {@link kotlin.jvm.internal.Lambda} under the name some files use. */
public abstract class LambdaBase<R> extends kotlin.jvm.internal.Lambda<R> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
