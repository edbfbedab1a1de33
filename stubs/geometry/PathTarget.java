/* Stand-in for a library path-building target (not served here); no member is called. */
package geometry;

public interface PathTarget {
}
