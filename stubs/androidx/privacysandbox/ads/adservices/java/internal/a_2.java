/* Stand-in for the privacy-sandbox adapter's future resolver (obfuscated, not served): holds the suspend function. */
package androidx.privacysandbox.ads.adservices.java.internal;

public class a_2 {
    public final Object source;

    public a_2(Object source) {
        this.source = source;
    }
}
