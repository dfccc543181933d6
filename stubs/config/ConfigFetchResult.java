// Stand-in for Remote Config's ConfigFetchHandler.FetchResponse (Remote Config is not served here):
// the result of one config fetch, handed on as a finished task.
package config;

public final class ConfigFetchResult {
}
