/* Stands in for Tink's AesGcmParameters.Variant (not served) under the invented name Task. */
package unnamed;

public final class Task {
    public static final Task NO_PREFIX = new Task("NO_PREFIX");

    private final String name;

    private Task(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
