// Stands in for play-services-measurement's phenotype flags context base (obfuscated, not served): the context
// and the hermetic file overrides that FlagsContext carries.
package app.launcher;

import android.content.Context;

public abstract class BaseContext {
    public abstract Context getContext();

    public abstract HermeticOverrides getHermeticFileOverrides();
}
