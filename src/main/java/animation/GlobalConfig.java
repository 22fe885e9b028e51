package animation;

/**
 * Process-wide defaults for network fetching and logging, volatile for cross-thread visibility.
 */
public abstract class GlobalConfig {

    public static volatile network.RemoteFetcher DEFAULT_NETWORK_FETCHER;
    public static volatile network.FetchLogger DEFAULT_LOGGER;

}
