/* Stand-in for the GMS ObjectWrapper (invented name wrapper.ObjectHolder). */
package wrapper;

public class ObjectHolder {
    public final Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }
}

