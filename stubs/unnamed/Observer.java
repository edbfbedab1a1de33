// Stand-in for a Firebase components availability observer (library internal).
package unnamed;

public interface Observer extends Subscriber {
    void onAvailable(CompositeHandler other);
}
