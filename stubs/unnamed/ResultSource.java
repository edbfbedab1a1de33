// Stand-in for the Google Mobile Ads request context handed to ResultCallback.
package unnamed;

public interface ResultSource {
}
