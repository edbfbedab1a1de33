// Stand-in for Glide's GifDrawable with its constant state (the frame loader).
package unnamed;

public class GifResource {
    public final State state = new State();

    public static final class State {
        public Object frameDecoder;
    }
}
