/*
 * Answers drag-helper callbacks for a side sheet using a shared SideSheetBehavior. Edge-specific
 * geometry comes from the behavior's SideSheetEdgeHelper in field a, so one callback serves mode 0
 * and the other edge. While the view moves, the callback adjusts the margins of the view held by
 * the behavior's q reference. On release, it picks state 3 or 5 from position and velocity and
 * passes that state to the behavior's t method.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import common.StringHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

import draghelper.DragCallback;

import mathutil.MathHelper;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

public final class SideSheetDragCallback extends DragCallback {
  public final SideSheetBehavior<?> behavior;

  public SideSheetDragCallback(SideSheetBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public void onDragStateChanged(int state) {
    if (state == 1 && behavior.g) {
      behavior.r(1);
    }
  }

  @Override
  public void onViewPositionChanged(View changedView, int left, int dy) {
    View sheetView;
    Reference reference = behavior.q;
    if (reference != null) {
      sheetView = (View) reference.get();
    } else {
      sheetView = null;
    }
    if (sheetView != null) {
      ViewGroup.MarginLayoutParams sheetLayoutParams = (ViewGroup.MarginLayoutParams) sheetView.getLayoutParams();
      if (sheetLayoutParams != null) {
        SideSheetEdgeHelper edgeHelper = behavior.a;
        int containerLeft = changedView.getLeft();
        int containerRight = changedView.getRight();
        SideSheetBehavior sideSheetBehavior = edgeHelper.behavior;

        // In the default arm, a left edge at or before behavior.m (getHiddenOffset for that edge)
        // sets the right margin to the gap; with m = 1080 and left = 780 the margin is 300. The
        // default arm is written first, but mode 0 still takes case 0.
        switch (edgeHelper.mode) {
          default:
            int hiddenOffset = sideSheetBehavior.m;
            if (containerLeft <= hiddenOffset) {
              sheetLayoutParams.rightMargin = hiddenOffset - containerLeft;
            }
            break;
          case 0:
            if (containerLeft <= sideSheetBehavior.m) {
              sheetLayoutParams.leftMargin = containerRight;
            }
            break;
        }

        sheetView.setLayoutParams(sheetLayoutParams);
      }
    }

    Set stateChangeListeners = behavior.u;
    if (!stateChangeListeners.isEmpty()) {
      behavior.a.calculateSlideOffset(left);
      Iterator iterator = stateChangeListeners.iterator();
      if (iterator.hasNext()) {
        StringHelper.consume(iterator.next());
        throw null;
      }
    }
  }

  @Override
  public void onViewReleased(View releasedChild, float xvel, float yvel) {
    // Stays 3 when isVelocityTowardHidden(xvel) is true. Otherwise, if isPastSettleThreshold
    // holds, a fling or a position past halfway gives 5. If it does not hold, a still or mostly
    // vertical release picks the nearer offset, and any other release gives 5.
    int stateToSet = 3;
    SideSheetBehavior sideSheetBehavior = behavior;

    if (!sideSheetBehavior.a.isVelocityTowardHidden(xvel)) {
      if (sideSheetBehavior.a.isPastSettleThreshold(releasedChild, xvel)) {
        if (!sideSheetBehavior.a.isFlingVelocity(xvel, yvel) && !sideSheetBehavior.a.isPastHalfwayToHidden(releasedChild)) {
          stateToSet = 3;
        } else {
          stateToSet = 5;
        }
      } else if (xvel == 0.0f || !(Math.abs(xvel) > Math.abs(yvel))) {
        // Settle to whichever state is closest.
        int releasedChildLeft = releasedChild.getLeft();
        // Ties go to 5; with expanded 780, hidden 1080 and left 900, the distances are 120 and
        // 180, so the result is 3.
        if (Math.abs(releasedChildLeft - sideSheetBehavior.a.getExpandedOffset()) >= Math.abs(releasedChildLeft - sideSheetBehavior.a.getHiddenOffset())) {
          stateToSet = 5;
        } else {
          stateToSet = 3;
        }
      } else {
        stateToSet = 5;
      }
    }
    sideSheetBehavior.t(releasedChild, stateToSet, true);
  }

  @Override
  public boolean tryCaptureView(View child, int pointerId) {
    // Returns false while behavior.h is 1; otherwise only the view held by behavior.p can be
    // captured, and a null or cleared reference captures nothing.
    if (behavior.h == 1) {
      return false;
    }

    Reference reference = behavior.p;
    return reference != null && reference.get() == child;
  }

  @Override
  public int clampViewPositionHorizontal(View child, int left) {
    int min;
    int max;
    SideSheetBehavior sideSheetBehavior = behavior;

    // Mode 0 bounds left from -behavior.l to behavior.o; the other edge uses getExpandedOffset()
    // to behavior.m, for example 780 to 1080.
    switch (sideSheetBehavior.a.mode) {
      case 0:
        min = -sideSheetBehavior.a.behavior.l;
        break;
      default:
        min = sideSheetBehavior.a.getExpandedOffset();
        break;
    }

    switch (sideSheetBehavior.a.mode) {
      case 0:
        max = sideSheetBehavior.a.behavior.o;
        break;
      default:
        max = sideSheetBehavior.a.behavior.m;
        break;
    }

    return MathHelper.clamp(left, min, max);
  }

  @Override
  public int clampViewPositionVertical(View child, int top) {
    // Returning the current top ignores any proposed vertical position.
    return child.getTop();
  }

  @Override
  public int getViewHorizontalDragRange(View child) {
    return behavior.l + behavior.o;
  }
}
