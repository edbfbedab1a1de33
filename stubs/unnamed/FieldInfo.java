// Stand-in for Firebase encoders' FieldDescriptor: the name a field is written under.
package unnamed;

public final class FieldInfo {
    public final String name;

    public FieldInfo(String name) {
        this.name = name;
    }
}
