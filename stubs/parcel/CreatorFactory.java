// Stand-in for Material's SideSheetBehavior.SavedState.CREATOR as R8 merged it into one creator class (kind 10; a
// build artifact, not a served type).
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import app.sidesheet.SideSheetSavedState;

public final class CreatorFactory implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return new SideSheetSavedState(parcel, loader);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SideSheetSavedState(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new SideSheetSavedState[size];
    }
}
