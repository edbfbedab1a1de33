// Stand-in for DataStore's shaded protobuf Protobuf singleton.
package unnamed;

public final class ProtoSupport {
    public static final ProtoSupport INSTANCE = new ProtoSupport();
}
