package app.launcher;

/** Kotlin's one-argument function type under the name some files use. */
public interface UnaryFunction<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
