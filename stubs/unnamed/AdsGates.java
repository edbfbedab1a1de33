// Stand-in for a Mobile Ads build-time gate (off).
package unnamed;

import java.util.function.Supplier;

public final class AdsGates {
    public static final Supplier<Boolean> backgroundQuery = () -> Boolean.FALSE;
}
