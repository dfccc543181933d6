// Stand-in for datatransport's PriorityMapping as the copy names it: the priority of a stored number.
package transport.priority;

import app.encoding.Priority;

public final class PriorityMapper {
    public static Priority fromValue(int value) {
        Priority[] values = Priority.values();
        if (value < 0 || value >= values.length) throw new IllegalArgumentException("Unknown Priority for value " + value);
        return values[value];
    }
}
