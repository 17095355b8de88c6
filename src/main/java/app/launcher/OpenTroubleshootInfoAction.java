package app.launcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The troubleshooting sheet's info row: opens the help article about a launcher that does not stay the default. */
public final class OpenTroubleshootInfoAction extends Lambda implements Function1 {
    public final MultiSelectFlow.Builder builder;

    public OpenTroubleshootInfoAction(MultiSelectFlow.Builder builder) {
        // Arity 1: the row passes one argument, the view.
        super(1);
        this.builder = builder;
    }

    @Override
    public final Object invoke(Object view) {
        // The view is not read; only the builder's context is used to open the article.
        LazyFactory.openUrl(builder.context, "https://help.app.example/article/launcher-not-staying-default");
        return kotlin.Unit.INSTANCE;
    }
}
