// Stand-in for the library type CallbackDispatcher prepares before its fallback runs (internal there).
package app.dispatch;

public interface Lifecycle {
    void prepare();
}
