/*
 * Models one anchor point of a LayoutWidget and its link to a target anchor on another widget.
 * Links are recorded on both sides: connectTo stores the target and adds this anchor to the
 * target's dependents set, and reset takes it out again. isValidConnection decides whether two
 * anchor types may be linked, unless the caller forces the link. Layout results arrive through
 * resolve and are read with getResolvedOffset, while getEffectiveMargin picks the margin that
 * applies given widget visibility.
 */
package layout.constraint;

import androidx.constraintlayout.core.widgets.analyzer.Grouping;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import s5.AnchorTypeNames;

import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import pool.UnboxedEnums;

import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;

public final class ConstraintAnchor {

    /**
     * Anchors that have connected to this one. It is null rather than empty when there are none,
     * which collectDependents and hasDependentTarget both check.
     */
    public HashSet dependents = null;
    public final int anchorType;
    public final LayoutWidget owner;
    public SolverVariable solverVariable;
    public ConstraintAnchor target;
    public int margin = 0;
    /**
     * Margin used when the target's widget is GONE; Integer.MIN_VALUE means none was set.
     */
    public int goalMargin = Integer.MIN_VALUE;
    /**
     * resolved and resolvedOffset are set together by resolve and cleared by reset.
     */
    public boolean resolved;
    public int resolvedOffset;

    public ConstraintAnchor(LayoutWidget widget, int type) {
        owner = widget;
        anchorType = type;
    }

    public final void connect(ConstraintAnchor anchor, int margin) {
        connectTo(anchor, margin, Integer.MIN_VALUE, false);
    }

    /**
     * A null target just resets this anchor and reports success. forceConnection skips the type
     * check.
     */
    public final boolean connectTo(ConstraintAnchor target, int margin, int goalMargin, boolean forceConnection) {
        if (target == null) {
            reset();
            return true;
        } else if (!forceConnection && !isValidConnection(target)) {
            return false;
        } else {
            this.target = target;
            if (this.target.dependents == null) {
                this.target.dependents = new HashSet();
            }
            HashSet targetDependents = this.target.dependents;
            if (targetDependents != null) {
                targetDependents.add(this);
            }
            this.margin = margin;
            this.goalMargin = goalMargin;
            return true;
        }
    }

    /**
     * Runs the grouping search from the owner widget of each anchor that depends on this one,
     * adding results to group and groups.
     */
    public final void collectDependents(int orientation, WidgetGroup group, ArrayList groups) {
        HashSet dependents = this.dependents;
        if (dependents != null) {
            Iterator iterator = dependents.iterator();
            while (iterator.hasNext()) {
                ConstraintAnchor anchor = (ConstraintAnchor) iterator.next();
                Grouping.findDependents(anchor.owner, orientation, groups, group);
            }
        }
    }

    public final int getResolvedOffset() {
        // Returns 0 until resolve has been called, and again after reset.
        return !resolved ? 0 : this.resolvedOffset;
    }

    public final int getEffectiveMargin() {
        // visibility 8 means the widget is gone
        if (owner.getVisibility() == ConstraintWidget.GONE) {
            return 0;
        } else {
            // For a visible owner with margin 16 and goalMargin 8, this gives 8 when the target's
            // widget is GONE and 16 otherwise. With goalMargin left at Integer.MIN_VALUE it gives
            // 16 either way.
            int goneMargin = goalMargin;
            if (goneMargin != Integer.MIN_VALUE) {
                ConstraintAnchor target = this.target;
                if (target != null && target.owner.getVisibility() == ConstraintWidget.GONE) {
                    return goneMargin;
                }
            }
            return margin;
        }
    }

    /**
     * Maps ordinals 1 to 4 to the owner's right, bottom, left and top anchors, and returns null
     * for 0 and 5 to 8. Any other ordinal fails with an AssertionError naming the type.
     */
    public final ConstraintAnchor getAnchor() {
        int type = anchorType;
        switch (UnboxedEnums.ordinal(type)) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return owner.right;
            case 2:
                return owner.bottom;
            case 3:
                return owner.left;
            case 4:
                return owner.top;
            default:
                throw new AssertionError(AnchorTypeNames.nameOf(type));
        }
    }

    /**
     * True as soon as one dependent's getAnchor result is connected; false for a null set or when
     * none are.
     */
    public final boolean hasDependentTarget() {
        HashSet dependents = this.dependents;
        if (dependents == null) {
            return false;
        } else {
            Iterator iterator = dependents.iterator();
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
            } while (!((ConstraintAnchor) iterator.next()).getAnchor().isConnected());
            return true;
        }
    }

    public final boolean isConnected() {
        return target != null;
    }

    public final boolean isValidConnection(ConstraintAnchor anchor) {
        boolean result = true;
        if (anchor == null) {
            return false;
        }
        int type = this.anchorType;
        LayoutWidget targetOwner = anchor.owner;
        int targetType = anchor.anchorType;
        // Equal types are accepted at once, except type 6, which needs both owners to have a
        // baseline. Equal types therefore pass even for ordinals the switch below rejects.
        if (targetType == type) {
            if (type != 6) {
                return true;
            }

            if (!targetOwner.hasBaseline()) {
                result = false;
            }

            if (!this.owner.hasBaseline()) {
                result = false;
            }

            return result;
        }
        int ordinal = UnboxedEnums.ordinal(type);
        boolean matches = false;
        switch (ordinal) {
            // Accepted only for target types 2 or 4, or type 8 when the target's owner is a
            // GuideWidget; the other branches reduce to the same rule.
            case 1:
            case 3:
                if (targetType != 2 && targetType != 4) {
                    result = false;
                }

                if (result) {
                    matches = true;
                }

                if (targetOwner instanceof GuideWidget) {
                    result = matches;
                    if (!matches) {
                        result = matches;
                        if (targetType != 8) {
                            return result;
                        }
                    }

                    result = true;
                } else {
                    result = matches;
                    if (matches) {
                        result = true;
                    }
                }
                return result;

            // Same pattern: target types 3 or 5, or type 9 when the target's owner is a
            // GuideWidget.
            case 2:
            case 4:
                if (targetType != 3 && targetType != 5) {
                    result = false;
                }

                if (result) {
                    matches = true;
                }

                if (targetOwner instanceof GuideWidget) {
                    result = matches;
                    if (!matches) {
                        result = matches;
                        if (targetType != 9) {
                            return result;
                        }
                    }

                    result = true;
                } else {
                    result = matches;
                    if (matches) {
                        result = true;
                    }
                }
                return result;

            // Accepts any target type except 2 and 4.
            case 5:
                if (targetType == 2 || targetType == 4) {
                    result = false;
                }
                return result;
            // Accepts any target type except 6, 8 and 9.
            case 6:
                if (targetType != 6 && targetType != 8 && targetType != 9) {
                    return true;
                }
                return false;
            case 0:
            case 7:
            case 8:
                return false;
        }
        throw new AssertionError(AnchorTypeNames.nameOf(type));
    }

    /**
     * Removes this anchor from its target's dependents, setting that set to null once it is empty
     * so that null keeps meaning no dependents. It then clears its own link, margins and
     * resolution. Its own dependents set is dropped without changing those anchors' targets.
     */
    public final void reset() {
        ConstraintAnchor currentTarget = target;
        if (currentTarget != null) {
            HashSet targetDependents = currentTarget.dependents;
            if (targetDependents != null) {
                targetDependents.remove(this);
                if (target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        dependents = null;
        target = null;
        margin = 0;
        goalMargin = Integer.MIN_VALUE;
        resolved = false;
        resolvedOffset = 0;
    }

    /**
     * Creates the solver variable once and resets it on later calls, so the same instance is
     * reused.
     */
    public final void ensureSolverVariable() {
        SolverVariable variable = solverVariable;
        if (variable == null) {
            solverVariable = new SolverVariable(SolverVariable.Type.UNRESTRICTED, null);
        } else {
            variable.reset();
        }
    }

    public final void resolve(int offset) {
        resolvedOffset = offset;
        resolved = true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        LayoutWidget widget = owner;
        sb.append(widget.getDebugName());
        sb.append(":");
        sb.append(AnchorTypeNames.nameOf(anchorType));
        return sb.toString();
    }
}
