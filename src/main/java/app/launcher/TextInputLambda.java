/*
 * Submit handler for a sheet dialog with a text field. It reads the field's text, ignores its
 * middle argument and launches a SubmitTextBlock in the host's coroutine scope with the text, the
 * stored input key and the dialog.
 */
package app.launcher;

import android.widget.EditText;

import kotlin.jvm.internal.Lambda;

public final class TextInputLambda extends Lambda implements kotlin.jvm.functions.Function3 {
    public final InputHost host;
    public final String inputKey;

    public TextInputLambda(InputHost host, String inputKey) {
        super(3);
        this.host = host;
        this.inputKey = inputKey;
    }

    @Override
    public final Object invoke(Object dialog, Object unused, Object editText) {
        SimpleSheetDialog simpleSheetDialog = (SimpleSheetDialog) dialog;
        String text = LazyFactory.textOf((EditText) editText);
        InputHost inputHost = this.host;
        CoroutineBuilders.launch(inputHost.scope, null,
                new SubmitTextBlock(inputHost, text, this.inputKey, simpleSheetDialog, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
