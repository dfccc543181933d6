/*
 * Exercises this package's layout anchors and containers on bare widgets, with no layout pass. It
 * covers connecting anchors, margins when the target is gone, resolved offsets and reset, grouping
 * of dependents and resetting of children.
 */
package layout.constraint;

import static org.junit.Assert.*;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import java.util.ArrayList;
import org.junit.Test;

public class ConstraintAnchorTest {

    @Test
    public void anchorConnectsReportsMarginsAndResets() {
        LayoutWidget a = new LayoutWidget(), b = new LayoutWidget();
        a.setDebugName("a");
        a.left.connect(b.right, 16);
        assertSame(b.right, a.left.target);
        assertTrue(b.right.dependents.contains(a.left));
        assertEquals(16, a.left.getEffectiveMargin());
        // connectTo with a gone margin of 4 returns true; once b is GONE, the effective margin
        // switches from 16 to 4.
        assertTrue(a.left.connectTo(b.right, 16, 4, false));
        b.setVisibility(ConstraintWidget.GONE);
        assertEquals(4, a.left.getEffectiveMargin());
        // getAnchor on the left anchor returns the same widget's right anchor, and toString joins
        // the debug name with the anchor type.
        assertSame(a.right, a.left.getAnchor());
        assertEquals("a:LEFT", a.left.toString());
        a.top.connect(b.left, 3); // not a valid pair: unchanged
        assertFalse(a.top.isConnected());
        a.left.resolve(7);
        assertEquals(7, a.left.getResolvedOffset());
        a.left.reset();
        assertNull(a.left.target);
        // Reset also turns b.right's dependents into null rather than an empty list, and it sets
        // the resolved offset back to 0.
        assertNull(b.right.dependents);
        assertEquals(0, a.left.getResolvedOffset());
        a.left.ensureSolverVariable();
        assertNotNull(a.left.solverVariable);
    }

    @Test
    public void containersGroupAndResetTheirChildren() {
        LayoutWidget a = new LayoutWidget(), b = new LayoutWidget();
        ConstraintWidgetContainer helper = new ConstraintWidgetContainer() {};
        helper.children[0] = a;
        helper.children[1] = b;
        helper.childCount = 2;
        // The androidx analyzer's WidgetGroup is named in full because the WidgetGroup used below
        // is this package's own class.
        androidx.constraintlayout.core.widgets.analyzer.WidgetGroup group =
                new androidx.constraintlayout.core.widgets.analyzer.WidgetGroup(0);
        // addDependents, starting from child index 0, puts both children into the group.
        helper.addDependents(0, group, new ArrayList());
        assertEquals(2, group.size());

        int[] resets = {0};
        WidgetGroup container = new WidgetGroup() {
            public void layoutChildren() {}
        };
        container.widgets = new ArrayList();
        container.widgets.add(new LayoutWidget() {
            public void resetSolverVariables(Cache cache) { resets[0]++; }
        });
        // resetSolverVariables reaches each widget once, and reset then empties the widget list.
        container.resetSolverVariables(new Cache());
        assertEquals(1, resets[0]);
        container.reset();
        assertTrue(container.widgets.isEmpty());
    }
}
