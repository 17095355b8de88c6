/*
 * Click handler that takes one argument and ignores it, passing the builder's context and a fixed
 * help address to LazyFactory.openUrl.
 */
package app.launcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HelpLinkLambda extends Lambda implements Function1 {
    public final MultiSelectFlow<Object>.Builder host;

    public HelpLinkLambda(MultiSelectFlow<Object>.Builder host) {
        // Arity 1 tells the Kotlin lambda base that invoke takes one argument.
        super(1);
        this.host = host;
    }

    @Override
    public final Object invoke(Object view) {
        LazyFactory.openUrl(this.host.context, "https://help.app.example/article/115-pop-ups");
        return kotlin.Unit.INSTANCE;
    }
}
