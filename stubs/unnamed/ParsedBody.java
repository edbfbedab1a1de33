// Stand-in for a library response body read into bytes.
package unnamed;

public final class ParsedBody {
    public final byte[] bytes;
    public final boolean sized;

    private ParsedBody(byte[] bytes, boolean sized) {
        this.bytes = bytes;
        this.sized = sized;
    }

    public static ParsedBody create(byte[] bytes, boolean sized) {
        return new ParsedBody(bytes, sized);
    }
}
