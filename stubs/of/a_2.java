/*
 * Stands in for org.reactivestreams.Publisher (obfuscated name): a(subscriber) = subscribe.
 */
package of;

public interface a_2 {
    void a(b_2 subscriber);
}
