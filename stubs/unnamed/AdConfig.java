// Stand-in for the Mobile Ads query configuration (its ad unit id).
package unnamed;

public class AdConfig {
    public String id;
}
