/*
 * Saves and restores the side sheet's state integer through a Parcel, alongside the parent's saved
 * state.
 */
package app.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

import parcel.CreatorFactory;

/**
 * Keeps only the sheet state across recreation.
 */
public final class SideSheetSavedState extends androidx.customview.view.AbsSavedState {
  public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new CreatorFactory(10);
  public final int state;

  public SideSheetSavedState(AbsSavedState superState, SideSheetBehavior<?> behavior) {
    super(superState);
    state = behavior.getState();
  }

  /**
   * Reads the parent state first and the int after it, the same order writeToParcel writes them,
   * so the two must change together.
   */
  public SideSheetSavedState(Parcel in, ClassLoader loader) {
    super(in, loader);
    state = in.readInt();
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeInt(state);
  }
}
