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
        assertEquals(127, scroller.thumb.getAlpha());
        assertEquals(127, scroller.track.getAlpha());

        FastScrollerAnimatorListener end = new FastScrollerAnimatorListener(scroller);
        end.onAnimationEnd(scroller.animator);
        assertEquals(2, scroller.animationState);
        scroller.state = 1;
        end.onAnimationCancel(scroller.animator);
        scroller.animator.setCurrentFraction(0f);
        end.onAnimationEnd(scroller.animator); // the end after a cancel is ignored
        assertEquals(1, scroller.state);
        end.onAnimationEnd(scroller.animator);
        assertEquals(0, scroller.animationState);
        assertEquals(0, scroller.state);
    }

    @Test
    public void poolEntryReusesReleasedEntries() {
        PoolEntry fresh = PoolEntry.obtain();
        assertNotNull(fresh);
        assertTrue(PoolEntry.pool.release(fresh));
        assertSame(fresh, PoolEntry.obtain());
        assertNotSame(fresh, PoolEntry.obtain());
    }
}
