// Stand-in for the Mobile Ads QueryInfo callback.
package unnamed;

public interface InfoCallback {
}
