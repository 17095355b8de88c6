package dralalio.launcher.scrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The thumb of the home list's scrollbar; ScrollbarController sizes and moves it. */
public class ScrollbarHandle extends View {
    /**
     * Both constructors only pass through to View. Layout inflation uses the one with an
     * AttributeSet.
     */
    public ScrollbarHandle(Context context) {
        super(context);
    }

    /**
     * Used when the handle is declared in XML.
     */
    public ScrollbarHandle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
