// Stand-in for the library callback CallbackDispatcher's two-argument constructor keeps (internal there).
package app.results;

public interface ResultCallback {
}
