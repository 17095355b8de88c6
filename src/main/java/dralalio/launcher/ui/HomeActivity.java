package dralalio.launcher.ui;

import app.launcher.BaseLauncherActivity;

/** The home screen: the HOME activity that Android starts. */
public final class HomeActivity extends BaseLauncherActivity {
}
