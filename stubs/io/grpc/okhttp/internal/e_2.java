/* Stand-in for a merged library class under the obfuscated name io.grpc.okhttp.internal.e_2 (its
 * built classes are not served): a kind and the object it wraps (b); l = Play Billing's
 * onPurchasesUpdated, which never has a purchase to pass on here. */
package io.grpc.okhttp.internal;

public class e_2 {
    public final int kind;
    public final Object b;

    public e_2(int kind, Object b) {
        this.kind = kind;
        this.b = b;
    }

    public void l(Object billingResult, Object purchases) {
    }
}
