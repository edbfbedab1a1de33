/* Stands in for Reactive Streams' Subscription (not served) under the invented name
 * streams.Subscription. */
package streams;

public interface Subscription {
    void request(long n);

    void cancel();
}
