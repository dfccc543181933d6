// Stand-in for datatransport's PriorityMapping as the store's copy names it: the stored number of a priority.
package app.priority;

import app.encoding.Priority;

public final class PriorityMapper {
    public static int toValue(Priority priority) {
        return priority.ordinal();
    }
}
