// Stand-in for datatransport's Encoding (not served).
package unnamed;

public final class EncodingName {
    public final String name;

    public EncodingName(String name) {
        this.name = name;
    }
}
