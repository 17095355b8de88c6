/*
 * Value object that pairs an Android Context with optional HermeticOverrides. Equality, hashing
 * and the string form are all based on both fields.
 */
package app.launcher;

import android.content.Context;

public final class FlagsContext extends BaseContext {
    public final Context context;
    public final HermeticOverrides hermeticFileOverrides;

    public FlagsContext(Context context, HermeticOverrides hermeticOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticOverrides;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any BaseContext and compares through its getters, so it can match another
        // implementation that holds equal values. A null override matches only null.
        if (obj instanceof BaseContext) {
            BaseContext other = (BaseContext) obj;
            if (context.equals(other.getContext())) {
                HermeticOverrides hermeticOverrides = hermeticFileOverrides;
                if (hermeticOverrides == null) {
                    if (other.getHermeticFileOverrides() == null) {
                        return true;
                    }
                } else if (hermeticOverrides.equals(other.getHermeticFileOverrides())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed with the prime 1000003. A null override contributes 0, which keeps
        // the hash consistent with equals.
        int hash = (context.hashCode() ^ 1000003) * 1000003;
        HermeticOverrides hermeticOverrides = hermeticFileOverrides;
        return hash ^ (hermeticOverrides == null ? 0 : hermeticOverrides.hashCode());
    }

    @Override
    public final String toString() {
        return "FlagsContext{context=" + context.toString() + ", hermeticFileOverrides=" + hermeticFileOverrides + "}";
    }

    @Override
    public final HermeticOverrides getHermeticFileOverrides() {
        return hermeticFileOverrides;
    }
}
