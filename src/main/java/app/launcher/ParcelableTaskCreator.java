/*
 * Rebuilds a ParcelableTask from a safe-parcel stream by walking tagged fields up to the object's
 * end offset, then passing the collected values to the constructor. A field that never appears
 * keeps its default: zero for numbers, null for strings and -1 for attempt.
 */
package app.launcher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the fields 1 to 9 that ParcelableTask.writeToParcel writes.
 */
public final class ParcelableTaskCreator implements Parcelable.Creator<ParcelableTask> {
    @Override
    public ParcelableTask createFromParcel(Parcel parcel) {
        // Returns the offset where this object's data ends, which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0, priority = 0, retryCount = 0, state = 0, attempt = -1;
        long timestamp = 0, durationMillis = 0;
        String tag = null, workSpecId = null;
        // Fields may come in any order, because each header carries its own id and size.
        while (parcel.dataPosition() < end) {
            int field = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(field)) {
                case 1: versionCode = SafeParcelReader.readInt(parcel, field); break;
                case 2: priority = SafeParcelReader.readInt(parcel, field); break;
                case 3: retryCount = SafeParcelReader.readInt(parcel, field); break;
                case 4: timestamp = SafeParcelReader.readLong(parcel, field); break;
                case 5: durationMillis = SafeParcelReader.readLong(parcel, field); break;
                case 6: tag = SafeParcelReader.createString(parcel, field); break;
                case 7: workSpecId = SafeParcelReader.createString(parcel, field); break;
                case 8: state = SafeParcelReader.readInt(parcel, field); break;
                case 9: attempt = SafeParcelReader.readInt(parcel, field); break;
                // An unknown id is skipped by its size, so extra fields do not break the read.
                default: SafeParcelReader.skipUnknownField(parcel, field);
            }
        }
        // Throws when the position does not land exactly on the end, so a malformed parcel fails
        // instead of being misread.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableTask(versionCode, priority, retryCount, timestamp, durationMillis, tag, workSpecId, state, attempt);
    }

    @Override
    public ParcelableTask[] newArray(int size) {
        return new ParcelableTask[size];
    }
}
