package app.launcher;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable task record written as a header-framed block of numbered fields.
 */
public final class ParcelableTask extends SafeParcelableBase {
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
        // The position returned by beginHeader must be passed to finishHeader to close this block.
        int start = StringUtils.beginHeader(dest, 20293);
        // Field ids 1 to 9 are what the reader matches on. Changing an id or its type breaks
        // reading parcels written with the old layout.
        StringUtils.writeInt(dest, 1, this.versionCode);
        StringUtils.writeInt(dest, 2, this.priority);
        StringUtils.writeInt(dest, 3, this.retryCount);
        StringUtils.writeLong(dest, 4, this.timestamp);
        StringUtils.writeLong(dest, 5, this.durationMillis);
        StringUtils.writeString(dest, 6, this.tag);
        StringUtils.writeString(dest, 7, this.workSpecId);
        StringUtils.writeInt(dest, 8, this.state);
        StringUtils.writeInt(dest, 9, this.attempt);
        StringUtils.finishHeader(dest, start);
    }
}
