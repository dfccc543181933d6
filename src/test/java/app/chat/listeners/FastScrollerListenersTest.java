/*
 * Checks the fast scroller's helpers under Robolectric. These are the animator callbacks that fade
 * and settle it, the scroll listener that sizes and shows its thumb, and the pool of reusable
 * entries.
 */
package app.chat.listeners;

import static org.junit.Assert.*;

import android.graphics.drawable.StateListDrawable;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FastScrollerListenersTest {
    @Test
    public void animatorListenersFadeAndSettleTheScroller() {
        FastScroller scroller = new FastScroller(new RecyclerView(RuntimeEnvironment.getApplication()),
                new StateListDrawable(), new StateListDrawable());
        scroller.animator.setCurrentFraction(0.5f);
        new FastScrollerAlphaListener(scroller).onAnimationUpdate(scroller.animator);
        // At fraction 0.5 both drawables get alpha 127, which is 255 × 0.5 with the fraction
        // dropped.
        assertEquals(127, scroller.thumb.getAlpha());
        assertEquals(127, scroller.track.getAlpha());

        FastScrollerAnimatorListener end = new FastScrollerAnimatorListener(scroller);
        end.onAnimationEnd(scroller.animator);
        // An end that no cancel came before sets animationState to 2.
        assertEquals(2, scroller.animationState);
        scroller.state = 1;
        end.onAnimationCancel(scroller.animator);
        scroller.animator.setCurrentFraction(0f);
        end.onAnimationEnd(scroller.animator); // the end after a cancel is ignored
        assertEquals(1, scroller.state);
        // The end after the ignored one counts again; with the animator back at fraction 0, it
        // sets both animationState and state to 0.
        end.onAnimationEnd(scroller.animator);
        assertEquals(0, scroller.animationState);
        assertEquals(0, scroller.state);
    }

    @Test
    public void scrollListenerSizesTheThumbAndShowsTheScroller() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication()) {
            @Override
            public int computeVerticalScrollRange() {
                // Returns the test's range field, so each step can change the content height.
                return range;
            }

            @Override
            public int computeVerticalScrollOffset() {
                return 0;
            }
        };
        FastScroller scroller = new FastScroller(list, new StateListDrawable(), new StateListDrawable());
        scroller.height = 1000;
        scroller.minThreshold = 100;
        range = 4000;
        // Height 1000 and range 4000 at offset 0 show the bar. The thumb is 1000 × 1000 / 4000 =
        // 250 long, centred at 1000 × (0 + 500) / 4000 = 125.
        new MultiScrollListener(scroller, 0).onScrolled(list, 0, 10);
        assertTrue(scroller.verticalVisible);
        assertEquals(125, scroller.verticalThumbPosition);
        assertEquals(250, scroller.verticalThumbLength);
        // Showing the bar moves the scroller to state 1.
        assertEquals(1, scroller.state);
        range = 1000; // the content fits: no bar, and the scroller goes back to state 0
        new MultiScrollListener(scroller, 0).onScrolled(list, 0, -10);
        assertFalse(scroller.verticalVisible);
        assertEquals(0, scroller.state);
    }

    /**
     * Stays 0 until a test sets it, so the list reports no content while the scroller is built.
     */
    private int range;

    @Test
    public void poolEntryReusesReleasedEntries() {
        // With nothing released yet, obtain makes a new entry.
        PoolEntry fresh = PoolEntry.obtain();
        assertNotNull(fresh);
        assertTrue(PoolEntry.pool.release(fresh));
        // The next obtain hands back the released entry; the one after that gets a new entry,
        // because the pool is empty again.
        assertSame(fresh, PoolEntry.obtain());
        assertNotSame(fresh, PoolEntry.obtain());
    }
}
