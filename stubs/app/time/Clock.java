// Stand-in for datatransport's Clock as the store's copy names it.
package app.time;

public interface Clock {
    long getTime();
}
