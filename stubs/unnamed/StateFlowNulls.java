// Stand-in for kotlinx.coroutines' state-flow NULL constant.
package unnamed;

public final class StateFlowNulls {
    public static final NullMarker NULL = new NullMarker();
}
