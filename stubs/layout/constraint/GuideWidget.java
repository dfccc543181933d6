// Stand-in for constraintlayout-core's Guideline as a LayoutWidget (the served Guideline is not one).
package layout.constraint;

public class GuideWidget extends LayoutWidget {
}
