// Stand-in for a coroutine job's completion handler (an internal type of the library): told once
// when the job it watches has completed.
package completion;

public interface CompletionListener {
    void onCompleted();
}
