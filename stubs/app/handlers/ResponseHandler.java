// Stand-in for the library interface of CallbackDispatcher's run-or-fallback step (internal there).
package app.handlers;

public interface ResponseHandler {
    void runOrFallback();
}
