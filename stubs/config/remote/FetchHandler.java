// Stand-in for Remote Config's ConfigFetchHandler (Remote Config is not served here): the fetch step
// a continuation runs, with its backoff table.
package config.remote;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public final class FetchHandler {
    public static final int[] BACKOFF_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};

    public Task fetchIfNeeded(long minimumIntervalSeconds, Task previous, Map customHeaders) {
        return previous.isSuccessful() ? Tasks.forResult(previous.getResult()) : Tasks.forException(previous.getException());
    }
}
