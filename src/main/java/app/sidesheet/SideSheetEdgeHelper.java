/*
 * Supplies edge-dependent geometry and release tests for a side sheet, reading sizes from the
 * given SideSheetBehavior and branching on mode.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetEdgeHelper extends com.bumptech.glide.c_2 {
  // 0: sheet at the left edge; any other value: sheet at the right edge
  public final int mode;
  public final SideSheetBehavior<?> behavior;

  public SideSheetEdgeHelper(SideSheetBehavior behavior, int mode) {
    this.mode = mode;
    this.behavior = behavior;
  }

  /**
   * Gives a linear fraction from hidden (0) to expanded (1); with hidden 1080 and expanded 780, a
   * left of 930 gives 150 / 300 = 0.5. Because the division is in float, equal offsets yield
   * infinity or NaN rather than an exception.
   */
  public final float calculateSlideOffset(int left) {
    switch (mode) {
      case 0:
        float hiddenOffset = getHiddenOffset();
        return (left - hiddenOffset) / (getExpandedOffset() - hiddenOffset);
      default:
        float hiddenOffset2 = getHiddenOffset();
        return (hiddenOffset2 - left) / (hiddenOffset2 - getExpandedOffset());
    }
  }

  /**
   * Clamped at 0; for the right edge, m = 1080, l = 300 and o = 0 give 780.
   */
  public final int getExpandedOffset() {
    switch (mode) {
      case 0:
        return Math.max(0, behavior.n + behavior.o);
      default:
        return Math.max(0, getHiddenOffset() - behavior.l - behavior.o);
    }
  }

  public final int getHiddenOffset() {
    switch (mode) {
      case 0:
        return -behavior.l - behavior.o;
      default:
        return behavior.m;
    }
  }

  public final boolean isVelocityTowardHidden(float velocity) {
    switch (mode) {
      case 0:
        return velocity > 0.0f;
      default:
        return velocity < 0.0f;
    }
  }

  public final boolean isPastHalfwayToHidden(View child) {
    switch (mode) {
      case 0:
        // Uses integer division; with expanded 0 and hidden -300, the threshold is 150.
        return child.getRight() < (getExpandedOffset() - getHiddenOffset()) / 2;
      default:
        int left = child.getLeft();
        return left > (getHiddenOffset() + getExpandedOffset()) / 2;
    }
  }

  /**
   * Both branches apply the same rule, so (600, 100) passes and (600, 700) does not.
   */
  public final boolean isFlingVelocity(float xVel, float yVel) {
    switch (mode) {
      case 0:
        return Math.abs(xVel) > Math.abs(yVel) && Math.abs(xVel) > 500;
      default:
        return Math.abs(xVel) > Math.abs(yVel) && Math.abs(xVel) > 500;
    }
  }

  public final boolean isPastSettleThreshold(View view, float velocity) {
    switch (mode) {
      case 0:
        // Projects the edge forward by velocity times behavior.k.
        return Math.abs(((float) view.getLeft()) + (velocity * behavior.k)) > 0.5f;
      default:
        return Math.abs(((float) view.getRight()) + (velocity * behavior.k)) > 0.5f;
    }
  }
}
