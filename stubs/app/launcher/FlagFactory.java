// Stands in for play-services-measurement's phenotype flag factory (PhenotypeFlag.Factory, obfuscated, not served):
// flags read under the measurement configuration's content URI.
package app.launcher;

import android.net.Uri;

public final class FlagFactory {
    public final Uri uri;
    public final boolean skipGservices;
    public final boolean preferGservices;

    public FlagFactory(Uri uri, boolean skipGservices, boolean preferGservices) {
        this.uri = uri;
        this.skipGservices = skipGservices;
        this.preferGservices = preferGservices;
    }

    public TypedPreference createFlag(String name, boolean defaultValue) {
        return new TypedPreference(this, name, defaultValue) {
            @Override
            public Object convert(Object obj) {
                return obj instanceof Boolean ? obj : Boolean.valueOf(String.valueOf(obj));
            }
        };
    }
}
