/*
 * A Kotlin Throwable-to-Unit function type whose subclasses implement an abstract accept callback.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
public abstract class ThrowableConsumer implements Function1<Throwable, Unit> {
    public abstract void accept(Throwable th);
}
