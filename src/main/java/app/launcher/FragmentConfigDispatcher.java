package app.launcher;

import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import java.util.List;

public final class FragmentConfigDispatcher implements ValueConsumer {
    public final FragmentRegistry host;

    public FragmentConfigDispatcher(FragmentRegistry host) {
        this.host = host;
    }

    @Override
    public final void accept(Object value) {
        FragmentRegistry host = this.host;
        Configuration config = (Configuration) value;
        // Nothing is forwarded while dispatch is disabled. Null entries in the fragment list are
        // skipped rather than failing.
        if (host.isDispatchEnabled()) {
            for (Fragment fragment : (List<Fragment>) host.fragmentStore.getFragments()) {
                if (fragment != null) fragment.onConfigurationChanged(config);
            }
        }
    }
}
