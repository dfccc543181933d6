// Stand-in for datatransport's Priority as the store's copy names it: the priority of a transport context.
package app.encoding;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
