// Stand-in for R8's enum-name helper (a build artifact, not served): the name of an unboxed ConstraintAnchor.Type.
package s5;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;

public final class AnchorTypeNames {
    public static String nameOf(int type) {
        return type == 0 ? "null" : ConstraintAnchor.Type.values()[type - 1].name();
    }
}
