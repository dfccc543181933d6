// Stand-in for Google Mobile Ads' internal ad size parcel (not served here); it carries no fields here.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public class AdSizeParcel implements Parcelable {
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
    }
}
