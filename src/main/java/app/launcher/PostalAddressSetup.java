package app.launcher;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class PostalAddressSetup extends LambdaBase
        implements TernaryFunction {
    public static final PostalAddressSetup instance = new PostalAddressSetup();

    public PostalAddressSetup() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FieldHost host = (FieldHost) obj;
        TextInputLayout view = (TextInputLayout) obj2;
        EditText viewx = (EditText) obj3;
        if (FeatureFlags.postalAddressAutofill) {
            CompatImpl.setAutofillHints(viewx, new String[]{"postalAddress"});
        }
        return UnitValue.instance;
    }
}
