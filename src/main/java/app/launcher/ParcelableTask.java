/*
 * An immutable SafeParcelable record of nine task fields, covering version, priority, retries,
 * timing, tag, work spec id, state and attempt. writeToParcel writes each field under its own
 * numeric id from 1 to 9, inside one object header. CREATOR supplies the Parcelable.Creator that
 * Android uses to rebuild instances from a parcel.
 */
package app.launcher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableTask extends AbstractSafeParcelable {
    /**
     * Android looks up a public static field named CREATOR to unparcel this type, so this name
     * cannot change.
     */
    public static final Parcelable.Creator<ParcelableTask> CREATOR = new ParcelableTaskCreator();
    public final int attempt;
    public final long durationMillis;
    public final int priority;
    public final int retryCount;
    public final int state;
    public final String tag;
    public final long timestamp;
    public final int versionCode;
    public final String workSpecId;

    /**
     * Each argument is stored unchanged; the constructor does no validation.
     */
    public ParcelableTask(int versionCode, int priority, int retryCount, long timestamp, long durationMillis, String tag, String workSpecId, int state, int attempt) {
        this.versionCode = versionCode;
        this.priority = priority;
        this.retryCount = retryCount;
        this.timestamp = timestamp;
        this.durationMillis = durationMillis;
        this.tag = tag;
        this.workSpecId = workSpecId;
        this.state = state;
        this.attempt = attempt;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned by beginObjectHeader must be passed to finishObjectHeader to close this block.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // The numbers 1 to 9 are the field ids in the parcel format, so renumbering or reusing one
        // changes what readers of that format decode.
        SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        SafeParcelWriter.writeInt(dest, 2, this.priority);
        SafeParcelWriter.writeInt(dest, 3, this.retryCount);
        SafeParcelWriter.writeLong(dest, 4, this.timestamp);
        SafeParcelWriter.writeLong(dest, 5, this.durationMillis);
        // With writeNull set to false, a null string writes no field at all, so the reader sees
        // that id as absent.
        SafeParcelWriter.writeString(dest, 6, this.tag, false);
        SafeParcelWriter.writeString(dest, 7, this.workSpecId, false);
        SafeParcelWriter.writeInt(dest, 8, this.state);
        SafeParcelWriter.writeInt(dest, 9, this.attempt);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
