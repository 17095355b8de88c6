/*
 * Forwards a configuration change to every fragment the given FragmentManager currently holds,
 * acting as a Consumer of Configuration values.
 */
package app.launcher;

import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public final class FragmentConfigDispatcher implements Consumer {
    public final FragmentManager host;

    public FragmentConfigDispatcher(FragmentManager host) {
        this.host = host;
    }

    @Override
    public final void accept(Object value) {
        FragmentManager host = this.host;
        Configuration config = (Configuration) value;
        // Once the manager is destroyed the change is dropped and no fragment is called.
        if (!host.isDestroyed()) {
            for (Fragment fragment : (List<Fragment>) host.getFragments()) {
                // Null slots in the fragment list are skipped.
                if (fragment != null) fragment.onConfigurationChanged(config);
            }
        }
    }
}
