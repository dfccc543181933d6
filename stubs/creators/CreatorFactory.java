// Stand-in for the creator class R8 merged Material's Parcelable creators into (a build artifact, not a served
// type): kind 10 creates SideSheetBehavior's SavedState, any other kind ExtendableSavedState.
package creators;

import android.os.Parcel;
import android.os.Parcelable;
import app.savedstate.ExtendableSavedState;
import app.sidesheet.SideSheetSavedState;

public class CreatorFactory implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return kind == 10 ? new SideSheetSavedState(parcel, loader) : new ExtendableSavedState(parcel, loader);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 10 ? new SideSheetSavedState[size] : new ExtendableSavedState[size];
    }
}
