/* Stand-in for the ads flag registry (invented name adsconfig.AdsConfig): a flag reads as its default value. */
package adsconfig;

import com.google.android.gms.internal.ads.ik;

public class AdsConfig {
    public static AdsConfig instance = new AdsConfig();
    public Flags flags = new Flags();

    public static class Flags {
        public Object getValue(Object flag) {
            return flag instanceof Integer ? flag : Integer.valueOf(0);
        }

        /** A flag reads as its default. */
        public Object get(Object flag) {
            return ((ik) flag).value;
        }
    }
}

