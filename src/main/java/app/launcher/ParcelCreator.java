/*
 * Rebuilds a ParcelPayload from a safe-parcel encoded Parcel. It reads the object header to learn
 * where the object's data ends, then reads tagged fields in any order until that position, and
 * passes the collected values to the payload constructor.
 */
package app.launcher;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: false flags, a null string and a null
        // binder.
        boolean flag1 = false;
        String text = null;
        IBinder binder = null;
        boolean flag2 = false;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            // The low 16 bits hold the field id
            switch ((char) field) {
                case 1:
                    text = SafeParcelReader.createString(parcel, field);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, field);
                    break;
                case 3:
                    flag1 = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 4:
                    flag2 = SafeParcelReader.readBoolean(parcel, field);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so parcels carrying extra
                    // fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, field);
            }
        }
        // Throws if reading stopped anywhere other than the end given by the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelPayload(text, binder, flag1, flag2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelPayload[size];
    }
}
