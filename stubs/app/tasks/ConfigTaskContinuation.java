// Stand-in for Remote Config's in-memory update step (not served here): gives the written config on.
package app.tasks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.remoteconfig.ConfigFetchResult;
import app.remoteconfig.ConfigFetcher;

public final class ConfigTaskContinuation implements SuccessContinuation {
    public final ConfigFetcher fetcher;
    public final ConfigFetchResult result;

    public ConfigTaskContinuation(ConfigFetcher fetcher, ConfigFetchResult result) {
        this.fetcher = fetcher;
        this.result = result;
    }

    @Override
    public Task then(Object written) {
        return Tasks.forResult(result);
    }
}
