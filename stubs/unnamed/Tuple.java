/* Stands in for kotlin.Triple under the invented name Tuple, with its three values as fields. */
package unnamed;

public final class Tuple {
    public final Object first;
    public final Object second;
    public final Object third;

    public Tuple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
