/*
 * A stateless three-argument callback, shared through instance, that marks an EditText inside a
 * TextInputLayout for postal-address autofill when the feature flag is on. It always returns Unit.
 */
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
    public final Object invoke(Object obj, Object layoutArg, Object editTextArg) {
        TextInputLayout layout = (TextInputLayout) layoutArg;
        EditText editText = (EditText) editTextArg;
        // With the flag off, the field is left as it is; the casts run first either way, so wrong
        // argument types fail with ClassCastException.
        if (FeatureFlags.postalAddressAutofill) {
            editText.setAutofillHints(new String[]{"postalAddress"});
        }
        return Unit.INSTANCE;
    }
}
