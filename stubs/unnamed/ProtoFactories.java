// Stand-in for protobuf-lite's built-in MessageInfoFactory instances (generated / empty).
package unnamed;

public final class ProtoFactories implements ProtoInfoFactory {
    public static final ProtoFactories generated = new ProtoFactories((byte) 0);
    public final byte kind;

    public ProtoFactories(byte kind) {
        this.kind = kind;
    }
}
