package layout.constraint;

import R3.DependencyFinder;

import java.util.ArrayList;

import x.DependencyGroup;

/**
 * Only children[0] to children[childCount - 1] are live; slots past childCount are ignored.
 */
public abstract class ConstraintWidgetContainer extends LayoutWidget implements WidgetHelper {

    public LayoutWidget[] children = new LayoutWidget[4];
    public int childCount = 0;

    @Override
    public void update() {}


    /**
     * Every child is added to the group once, skipping any already listed, before any collect
     * call. That way the group lists all children when each one is processed.
     */
    public final void addChildrenToSolver(int level, DependencyGroup system, ArrayList widgetFinders) {
        int index;
        for (index = 0; index < childCount; index++) {
            LayoutWidget child = children[index];
            ArrayList groupWidgets = system.widgets;
            if (!groupWidgets.contains(child)) {
                groupWidgets.add(child);
            }
        }
        for (index = 0; index < childCount; index++) {
            DependencyFinder.collect(children[index], level, widgetFinders, system);
        }
    }

}
