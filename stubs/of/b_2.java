/*
 * Stands in for org.reactivestreams.Subscriber (obfuscated name): h(subscription) = onSubscribe.
 */
package of;

public interface b_2 {
    void h(Object subscription);
}
