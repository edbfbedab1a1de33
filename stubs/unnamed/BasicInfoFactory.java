// Stand-in for DataStore's shaded protobuf generated/empty MessageInfoFactory instances.
package unnamed;

public final class BasicInfoFactory implements SchemaInfoFactory {
    public static final BasicInfoFactory INSTANCE = new BasicInfoFactory((byte) 0);
    public final byte kind;

    public BasicInfoFactory(byte kind) {
        this.kind = kind;
    }
}
