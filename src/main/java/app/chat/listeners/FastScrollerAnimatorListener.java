/*
 * Records whether the fast scroller's animation was canceled, and on a normal end sets the
 * scroller's animation state and state from the final animated value.
 */
package app.chat.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FastScrollerAnimatorListener extends AnimatorListenerAdapter {
    public final FastScroller fastScroller;
    public boolean canceled;

    public FastScrollerAnimatorListener(FastScroller fastScroller) {
        canceled = false;
        this.fastScroller = fastScroller;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A canceled run only clears the flag, so the end of the next run is handled normally.
        if (canceled) {
            canceled = false;
        } else if (((Float) fastScroller.animator.getAnimatedValue()).floatValue() == 0.0f) {
            fastScroller.animationState = 0;
            fastScroller.setState(0);
        } else {
            fastScroller.animationState = 2;
            fastScroller.recyclerView.invalidate();
        }
    }
}
