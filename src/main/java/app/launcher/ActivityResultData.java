package app.launcher;

import android.annotation.SuppressLint;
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
        public final Object[] newArray(int i) {
            return new ActivityResultData[i];
        }
    };

    public final Intent data;
    public final int resultCode;

    public ActivityResultData(Intent intent, int i) {
        this.resultCode = i;
        this.data = intent;
    }

    // Reads in the order writeToParcel writes: result code, presence flag, then the intent only if
    // the flag is nonzero.
    public ActivityResultData(Parcel parcel) {
        this.resultCode = parcel.readInt();
        this.data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
        int i = this.resultCode;
        // -1 and 0 print as RESULT_OK and RESULT_CANCELED, matching Activity's constants; any
        // other code prints as its number, so 5 gives resultCode=5.
        StringBuilder append = sb.append(i != -1 ? i != 0 ? String.valueOf(i) : "RESULT_CANCELED" : "RESULT_OK");
        append.append(", data=");
        append.append(this.data);
        append.append('}');
        return append.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.resultCode);
        // The flag lets the reader tell a null intent from a written one; 0 means none follows.
        parcel.writeInt(this.data == null ? 0 : 1);
        Intent intent = this.data;
        if (intent != null) {
            intent.writeToParcel(parcel, i);
        }
    }
}
