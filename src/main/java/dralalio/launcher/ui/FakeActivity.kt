package dralalio.launcher.ui

import android.app.Activity
import android.os.Bundle

/**
 * A second HOME activity, disabled in the manifest. Enabling it for a moment makes the system show
 * its home app chooser; if it is ever chosen it closes at once.
 */
class FakeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing in onCreate closes it before it shows any content.
        finish()
    }
}
