package app.launcher;

import android.content.Intent;
import android.view.View;

import dralalio.launcher.settings.SettingsActivity;

/** Click listeners picked by kind; kind 2 is "tap to learn more" under a notice, which opens the settings' help. */
public final class LearnMoreListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LearnMoreListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // target must be a View; anything else throws ClassCastException on the click.
        View view = (View) target;
        // Opens SettingsActivity with no extras, from the view's own context.
        view.getContext().startActivity(new Intent(view.getContext(), SettingsActivity.class));
    }
}
