// Stand-in for kotlinx.coroutines' NULL symbol used by state flows.
package unnamed;

public final class NullMarker {
}
