/* Stand-in for io.michaelrocks.libphonenumber.android.PhoneNumberUtil under its obfuscated name
 * a_2: wraps the real PhoneNumberUtil and maps the obfuscated members onto its public API
 * (b = createInstance, d = getCountryCodeForRegion, e = getExampleNumber, h =
 * getNationalSignificantNumber, k = getRegionCodeForCountryCode, m = isValidNumber, s = parse). */
package io.michaelrocks.libphonenumber.android;

import android.content.Context;

public final class a_2 {
    public static a_2 instance;
    public final PhoneNumberUtil util;

    public a_2(PhoneNumberUtil util) {
        this.util = util;
    }

    public static synchronized a_2 b(Context context) {
        if (instance == null) {
            instance = new a_2(PhoneNumberUtil.createInstance(context.getApplicationContext()));
        }
        return instance;
    }

    public int d(String region) {
        return util.getCountryCodeForRegion(region);
    }

    public Phonenumber.PhoneNumber e(String region) {
        return util.getExampleNumber(region);
    }

    public static String h(Phonenumber.PhoneNumber number) {
        return instance.util.getNationalSignificantNumber(number);
    }

    public String k(int countryCode) {
        return util.getRegionCodeForCountryCode(countryCode);
    }

    public boolean m(Phonenumber.PhoneNumber number) {
        return util.isValidNumber(number);
    }

    public Phonenumber.PhoneNumber s(CharSequence number, String region) throws NumberParseException {
        return util.parse(number, region);
    }
}
