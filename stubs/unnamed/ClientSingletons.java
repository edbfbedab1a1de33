// Stand-in for the Mobile Ads client singletons (Mobile Ads is not served).
package unnamed;

public final class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();
    public final AdClientFactory clientFactory = new AdClientFactory();
}
