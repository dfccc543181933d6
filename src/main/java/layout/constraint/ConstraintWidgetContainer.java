/*
 * Abstract widget that owns child widgets and adds them and their dependents to a layout group.
 */
package layout.constraint;

import androidx.constraintlayout.core.widgets.analyzer.Grouping;

import java.util.ArrayList;

import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;

public abstract class ConstraintWidgetContainer extends LayoutWidget implements WidgetHelper {

    /**
     * Only the first childCount slots are read.
     */
    public LayoutWidget[] children = new LayoutWidget[4];
    public int childCount = 0;

    @Override
    public void update() {}


    /**
     * Every child joins the group in a first pass before the second pass runs any dependency
     * search from a child.
     */
    public final void addDependents(int orientation, WidgetGroup group, ArrayList groups) {
        int index;
        for (index = 0; index < childCount; index++) {
            LayoutWidget child = children[index];
            group.add(child);
        }
        for (index = 0; index < childCount; index++) {
            Grouping.findDependents(children[index], orientation, groups, group);
        }
    }

}
