package app.launcher;

public final class NullOrganization extends StorageApi.Model.Organization.Base {
    @Override
    public final void clear() {
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof StorageApi.Model.Organization.Base) {
            ((StorageApi.Model.Organization.Base) object).clear();
            throw null;
        }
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
