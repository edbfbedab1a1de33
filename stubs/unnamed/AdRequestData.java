// Stand-in for the Mobile Ads AdRequest data (not served).
package unnamed;

public final class AdRequestData {
    public long requestTimeMillis;
}
