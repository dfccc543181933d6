// Stand-in for datatransport's Clock as the copy names it: app.time's Clock under this name.
package transport.time;

public interface Clock extends app.time.Clock {
}
