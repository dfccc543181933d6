// Stand-in for datatransport's Clock as the copy names it.
package transport.time;

public interface Clock {
    long getTime();
}
