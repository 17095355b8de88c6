package app.launcher;

/** Kotlin's no-argument function type under the name some files use. */
public interface Producer<R> extends kotlin.jvm.functions.Function0<R> {
}
