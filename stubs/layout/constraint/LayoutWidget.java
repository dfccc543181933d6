// Stand-in for constraintlayout-core's ConstraintWidget as the layout/constraint copies see it: the served
// ConstraintWidget, plus the four side anchors of the copied ConstraintAnchor type (the served ones hold the library's own).
package layout.constraint;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public class LayoutWidget extends ConstraintWidget {
    // anchor types are ConstraintAnchor.Type ordinals + 1
    public final ConstraintAnchor left = new ConstraintAnchor(this, 2);
    public final ConstraintAnchor top = new ConstraintAnchor(this, 3);
    public final ConstraintAnchor right = new ConstraintAnchor(this, 4);
    public final ConstraintAnchor bottom = new ConstraintAnchor(this, 5);
}
