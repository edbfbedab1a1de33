// Stand-in for protobuf-lite's MessageInfoFactory lookup (isSupported / messageInfoFor).
package unnamed;

public interface MessageInfoProvider {
    boolean supportsType(Class type);

    MessageInfo factoryFor(Class type);
}
