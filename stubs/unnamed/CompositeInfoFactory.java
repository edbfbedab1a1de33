// Stand-in for protobuf-lite's CompositeMessageInfoFactory: asks its factories in order.
package unnamed;

public final class CompositeInfoFactory {
    public Object[] factories;
}
