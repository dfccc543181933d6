// Stand-in for Remote Config's cache write step (Remote Config is not served here): writes a fetched
// config to the fetcher's cache and gives it back.
package app.calls;

import java.util.concurrent.Callable;

import app.remoteconfig.ConfigFetchResult;
import app.remoteconfig.ConfigFetcher;

public final class ConfigCallable implements Callable {
    public final int kind;
    public final ConfigFetcher fetcher;
    public final ConfigFetchResult result;

    public ConfigCallable(int kind, ConfigFetcher fetcher, ConfigFetchResult result) {
        this.kind = kind;
        this.fetcher = fetcher;
        this.result = result;
    }

    @Override
    public Object call() {
        fetcher.write(result);
        return result;
    }
}
