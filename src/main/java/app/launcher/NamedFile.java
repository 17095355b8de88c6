/*
 * Crashlytics payload file holding a name and raw bytes. Equality and hashing both use the name
 * and the byte content, so any payload File with the same name and bytes counts as equal.
 */
package app.launcher;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.Arrays;

public final class NamedFile extends CrashlyticsReport.FilesPayload.File {
    public final String filename;
    public final byte[] contents;

    public NamedFile(String filename, byte[] contents) {
        this.filename = filename;
        // The array is stored and returned as given, so changing it afterwards changes the results
        // of equals and hashCode.
        this.contents = contents;
    }

    @Override
    public final String getFilename() {
        return filename;
    }

    @Override
    public final byte[] getContents() {
        return contents;
    }

    @Override
    public boolean equals(Object object) {
        return object == this || 
            object instanceof CrashlyticsReport.FilesPayload.File && filename.equals(((CrashlyticsReport.FilesPayload.File) object).getFilename()) 
            && Arrays.equals(contents, object instanceof NamedFile ? 
                ((NamedFile) object).contents : ((CrashlyticsReport.FilesPayload.File) object).getContents());
    }

    @Override
    public int hashCode() {
        // An empty contents array contributes Arrays.hashCode = 1, giving ((filename hash ^
        // 1000003) * 1000003) ^ 1.
        return ((filename.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(contents);
    }

    @Override
    public String toString() {
        return "File{filename=" + filename + ", contents=" + Arrays.toString(contents) + "}";
    }
}
