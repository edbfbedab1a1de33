/* Stand-in for a Mobile Ads JSON helper (library internal, invented name): its instance. */
package adsutil;

public final class JsonSupport {
    public static final JsonSupport instance = new JsonSupport();
}
