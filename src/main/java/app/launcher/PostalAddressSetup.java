package app.launcher;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class PostalAddressSetup extends Lambda
        implements Function3 {
    public static final PostalAddressSetup instance = new PostalAddressSetup();

    public PostalAddressSetup() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        TextInputLayout view = (TextInputLayout) obj2;
        EditText viewx = (EditText) obj3;
        if (FeatureFlags.postalAddressAutofill) {
            viewx.setAutofillHints(new String[]{"postalAddress"});
        }
        return Unit.INSTANCE;
    }
}
