// Stand-in for a library type the merged CompositeHandler's library roles name (library internal).
package unnamed;

public class SpanFactory {
}
