// Stand-in for constraintlayout-core's Helper as the copied container calls it (update() for updateConstraints).
package layout.constraint;

public interface WidgetHelper {
    void update();
}
