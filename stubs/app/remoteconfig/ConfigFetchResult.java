// Stand-in for Remote Config's ConfigContainer (not served here): the content of one fetched config.
package app.remoteconfig;

public final class ConfigFetchResult {
    public final String content;

    public ConfigFetchResult(String content) {
        this.content = content;
    }
}
