/*
 * Carries named Bundles alongside a parent view state through a Parcel. writeToParcel writes the
 * parent state, then the entry count, then all keys as one string array and all Bundles as one
 * typed array. The Parcel constructor reads those four pieces back in the same order and pairs
 * each key with the Bundle at the same index, so the two methods must change together.
 */
package app.savedstate;

import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import creators.CreatorFactory;

import androidx.collection.SimpleArrayMap;

public final class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new CreatorFactory(11);
    /**
     * Keys are Strings and values are Bundles. writeToParcel casts every entry to those types, so
     * an entry of any other type fails there with ClassCastException.
     */
    public final SimpleArrayMap states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        this.states = new SimpleArrayMap(readInt);
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        SimpleArrayMap stateMap = this.states;
        int i2 = stateMap.size();
        parcel.writeInt(i2);
        String[] strArr = new String[i2];
        Bundle[] bundleArr = new Bundle[i2];
        for (int i3 = 0; i3 < i2; i3++) {
            strArr[i3] = (String) stateMap.keyAt(i3);
            bundleArr[i3] = (Bundle) stateMap.valueAt(i3);
        }
        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new SimpleArrayMap(0);
    }
}
