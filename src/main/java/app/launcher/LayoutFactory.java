package app.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity's layout factory. It is installed before AppCompat's, so it creates the views
 * through the activity's AppCompat delegate, which gives them AppCompat's widgets and tints.
 */
public final class LayoutFactory implements LayoutInflater.Factory2 {
    public static final Companion Companion = new Companion();
    public final AppCompatActivity activity;

    public LayoutFactory(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // The delegate's result is returned as is; a null lets the inflater create the view
        // itself.
        return activity.getDelegate().createView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The older entry point, which has no parent, goes the same way with parent null.
        return onCreateView(null, name, context, attrs);
    }

    public static final class Companion {
    }
}
