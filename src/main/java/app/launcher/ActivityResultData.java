/*
 * Parcelable pair of an activity result code and an optional Intent. writeToParcel writes the
 * code, then a 0 or 1 presence flag, then the Intent only when it is present. The Parcel
 * constructor reads these in the same order, and CREATOR builds instances through it.
 */
package app.launcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public final class ActivityResultData implements Parcelable {

    public static final Parcelable.Creator<ActivityResultData> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ActivityResultData(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ActivityResultData[size];
        }
    };

    public final Intent data;
    public final int resultCode;

    public ActivityResultData(Intent intent, int resultCode) {
        this.resultCode = resultCode;
        this.data = intent;
    }

    public ActivityResultData(Parcel parcel) {
        this.resultCode = parcel.readInt();
        // A flag of 0 means no Intent follows, so data stays null and nothing more is read for it.
        this.data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
        int code = this.resultCode;
        // The two known codes print by name and any other code prints as a number. For example, -1
        // gives RESULT_OK, 0 gives RESULT_CANCELED and 5 gives 5.
        sb.append(code != Activity.RESULT_OK ? code != Activity.RESULT_CANCELED ? String.valueOf(code) : "RESULT_CANCELED" : "RESULT_OK");
        sb.append(", data=");
        sb.append(this.data);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.resultCode);
        // The flag must come before the Intent so the reading constructor knows whether to parse
        // one.
        parcel.writeInt(this.data == null ? 0 : 1);
        Intent intent = this.data;
        if (intent != null) {
            intent.writeToParcel(parcel, flags);
        }
    }
}
