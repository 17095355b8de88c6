/*
 * A Crashlytics report Organization with no class id: getClsId returns null and toString prints
 * clsId=null.
 */
package app.launcher;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class NullOrganization extends CrashlyticsReport.Session.Application.Organization {
    @Override
    public final String getClsId() {
        return null;
    }

    @Override
    public final boolean equals(Object object) {
        // The same instance is always equal to itself.
        if (object == this) {
            return true;
        }
        if (object instanceof CrashlyticsReport.Session.Application.Organization) {
            ((CrashlyticsReport.Session.Application.Organization) object).getClsId();
            throw null;
        }
        // Objects that are not Organization instances are never equal.
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        return "Organization{clsId=null}";
    }
}
