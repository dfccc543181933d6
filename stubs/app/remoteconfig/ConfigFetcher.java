// Stand-in for Remote Config's ConfigCacheClient (not served here): keeps the last config written and
// the executor it works on.
package app.remoteconfig;

import java.util.concurrent.Executor;

public final class ConfigFetcher {
    public final Executor executor;
    public ConfigFetchResult cached;

    public ConfigFetcher(Executor executor) {
        this.executor = executor;
    }

    public void write(ConfigFetchResult result) {
        this.cached = result;
    }
}
