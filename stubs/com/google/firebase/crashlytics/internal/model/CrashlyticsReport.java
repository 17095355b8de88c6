// Stands in for CrashlyticsReport of Firebase Crashlytics (not served by the registry): only the
// report parts that the app's copies extend, with the getters they override and call.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
    public abstract static class FilesPayload {
        public abstract static class File {
            public abstract String getFilename();

            public abstract byte[] getContents();
        }
    }

    public abstract static class Session {
        public abstract static class Application {
            public abstract static class Organization {
                public abstract String getClsId();
            }
        }
    }
}
