// Stand-in for Material's ExtendableSavedState.CREATOR as R8 merged it into one creator class (kind 11; a build
// artifact, not a served type).
package creators;

import android.os.Parcel;
import android.os.Parcelable;
import app.savedstate.ExtendableSavedState;

public final class CreatorFactory implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return new ExtendableSavedState(parcel, loader);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ExtendableSavedState(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new ExtendableSavedState[size];
    }
}
