/*
 * Saves a SideSheetBehavior's state into a SideSheetSavedState, passes it through a Parcel, and
 * checks that the restored state is hidden and can be applied to a new behavior.
 */
package app.sidesheet;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.view.AbsSavedState;
import android.view.View;
import com.google.android.material.sidesheet.SideSheetBehavior;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SideSheetSavedStateTest {
    @Test
    public void keepsTheSheetStateAcrossAParcel() {
        SideSheetBehavior<View> behavior = new SideSheetBehavior<>();
        behavior.setState(SideSheetBehavior.STATE_HIDDEN);
        Parcel parcel = Parcel.obtain();
        // The saved state reads the behavior's current state when it is constructed, here
        // STATE_HIDDEN.
        new SideSheetSavedState(AbsSavedState.EMPTY_STATE, behavior).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SideSheetSavedState restored = SideSheetSavedState.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(SideSheetBehavior.STATE_HIDDEN, restored.state);
        SideSheetBehavior<View> again = new SideSheetBehavior<>();
        // Applying the restored value to a fresh behavior shows it is a valid state for setState.
        again.setState(restored.state);
        assertEquals(SideSheetBehavior.STATE_HIDDEN, again.getState());
    }
}
