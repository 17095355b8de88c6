package dralalio.launcher.ui;

import app.launcher.BaseLauncherActivity;
import app.launcher.LaunchTarget;

/** The home screen: the HOME activity that Android starts. */
public final class HomeActivity extends BaseLauncherActivity {
    /** The home screen as dialog models name it; the same across recreated activities. */
    public static final LaunchTarget HOME = new LaunchTarget() {
    };

    @Override
    public LaunchTarget currentTarget() {
        return HOME;
    }
}
