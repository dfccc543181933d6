/*
 * Abstract widget whose reset and solver-variable reset also cover its widgets list.
 */
package layout.constraint;

import androidx.constraintlayout.core.Cache;

import java.util.ArrayList;

public abstract class WidgetGroup extends LayoutWidget {

    public ArrayList widgets;

    public abstract void layoutChildren();

    @Override
    public void reset() {
        // widgets is never assigned here, so it must be set before reset or resetSolverVariables,
        // which both use it.
        widgets.clear();
        super.reset();
    }

    @Override
    public final void resetSolverVariables(Cache cache) {
        super.resetSolverVariables(cache);
        int size = widgets.size();

        for (int i = 0; i < size; ++i) {
            ((LayoutWidget) widgets.get(i)).resetSolverVariables(cache);
        }

    }
}
