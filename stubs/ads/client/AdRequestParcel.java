// Stand-in for Google Mobile Ads' internal ad request parcel (not served here); it carries no fields here.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public class AdRequestParcel implements Parcelable {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new Parcelable.Creator<AdRequestParcel>() {
        public AdRequestParcel createFromParcel(Parcel in) {
            return new AdRequestParcel();
        }

        public AdRequestParcel[] newArray(int size) {
            return new AdRequestParcel[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
    }
}
