package app.launcher;

/** Kotlin's {@link kotlin.jvm.internal.Lambda} under the name some files use. */
public abstract class ArityLambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public ArityLambda(int arity) {
        super(arity);
    }
}
