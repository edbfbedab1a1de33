/* Stands in for Remote Config's ConfigCacheClient (not served): the store of the activated config that
 * the merged activation step (MultiTaskCallback) writes; it keeps the container in memory. */
package unnamed;

public final class ConfigCacheClient {
    public ConfigContainer container;

    public Task2 put(ConfigContainer config) {
        container = config;
        return Tasks.forResult(config);
    }
}
