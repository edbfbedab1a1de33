/* Stand-in for the Mobile Ads flag registry (invented name flags.FlagRegistry): the flags of adsconfig.AdsConfig. */
package flags;

import adsconfig.AdsConfig;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();
    public final AdsConfig.Flags store = AdsConfig.instance.flags;
}
