// Stand-in for a library fetch state held in a state flow (with its sequence number).
package unnamed;

public class FetchResult {
    public long sequence;
}
