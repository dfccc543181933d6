/*
 * Checks three MultiCallback kinds that wrap library objects: a view command, a supplier of its
 * target, and a player event replayed on a listener. Each case builds the callback from a target
 * and a kind number, then calls the one entry point that kind serves.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.material.sidesheet.SideSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MultiCallback's library kinds: the side-sheet state command, the supplier and the timeline event. */
@RunWith(RobolectricTestRunner.class)
public class MultiCallbackLibraryKindsTest {

    @Test
    public void sideSheetCommandSetsTheState() {
        SideSheetBehavior behavior = new SideSheetBehavior();
        // perform returns true, and afterwards the behavior is in the state given at construction.
        assertTrue(new MultiCallback(behavior, SideSheetBehavior.STATE_HIDDEN).perform(new View(RuntimeEnvironment.getApplication()), null));
        assertEquals(SideSheetBehavior.STATE_HIDDEN, behavior.getState());
    }

    @Test
    public void supplierGivesItsTargetAndTheEventReachesTheListener() {
        DefaultTrackSelector selector = new DefaultTrackSelector(RuntimeEnvironment.getApplication());
        // get returns the very object passed as the target.
        assertSame(selector, new MultiCallback(selector, 0).get());
        Timeline timeline = new SinglePeriodTimeline(1000, true, false, false, null, MediaItem.EMPTY);
        // An array records what the anonymous listener sees, since it cannot assign to the test's
        // local variables.
        Object[] seen = new Object[2];
        new MultiCallback(timeline, Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE).invoke(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline changed, int reason) {
                seen[0] = changed;
                seen[1] = reason;
            }
        });
        assertSame(timeline, seen[0]);
        // invoke calls onTimelineChanged with the stored timeline and with the kind number as the
        // reason.
        assertEquals(Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE, seen[1]);
    }
}
