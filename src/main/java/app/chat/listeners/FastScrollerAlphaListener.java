/*
 * Fades a fast scroller by turning the animator's float value into a 0–255 alpha for the thumb and
 * the track, then redrawing the list.
 */
package app.chat.listeners;

import android.animation.ValueAnimator;

public final class FastScrollerAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final FastScroller fastScroller;

    public FastScrollerAlphaListener(FastScroller fastScroller) {
        this.fastScroller = fastScroller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The value is scaled and then truncated, so 0.5 gives alpha 127.
        int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
        fastScroller.thumb.setAlpha(alpha);
        fastScroller.track.setAlpha(alpha);
        fastScroller.recyclerView.invalidate();
    }
}
