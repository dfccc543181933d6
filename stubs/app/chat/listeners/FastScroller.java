// Stand-in for recyclerview's FastScroller (package-private there): the scroller state its animator listeners and
// scroll listener read and write.
package app.chat.listeners;

import android.animation.ValueAnimator;
import android.graphics.drawable.StateListDrawable;
import androidx.recyclerview.widget.RecyclerView;

public class FastScroller {
    public final RecyclerView recyclerView;
    public final StateListDrawable thumb;
    public final StateListDrawable track;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public int animationState;
    public int state;
    public int width, height, minThreshold;
    public boolean verticalVisible, horizontalVisible;
    public int verticalThumbPosition, verticalThumbLength, horizontalThumbPosition, horizontalThumbLength;

    public FastScroller(RecyclerView recyclerView, StateListDrawable thumb, StateListDrawable track) {
        this.recyclerView = recyclerView;
        this.thumb = thumb;
        this.track = track;
    }

    /**
     * Only stores the state and redraws, while recyclerview's FastScroller also switches the
     * thumb's pressed drawable state and shows or schedules hiding of the scroller.
     */
    public void setState(int state) {
        this.state = state;
        recyclerView.invalidate();
    }
}
