// Stand-in for Remote Config's FirebaseRemoteConfig (not served here): its activated-config fetcher and
// the executor its steps end on.
package app.config;

import java.util.concurrent.Executor;

import app.remoteconfig.ConfigFetcher;

public final class ConfigUpdateHandler {
    public final ConfigFetcher fetcher;
    public final Executor executor;

    public ConfigUpdateHandler(ConfigFetcher fetcher, Executor executor) {
        this.fetcher = fetcher;
        this.executor = executor;
    }
}
