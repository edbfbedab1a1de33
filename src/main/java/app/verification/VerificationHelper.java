/*
 * Gathers several unrelated helpers in one class whose two untyped fields, context and cache, are
 * cast to a different type by each group of methods. Static helpers clean, compare and
 * wildcard-match phone numbers, where '?' stands for digits. Instance methods keep an a_2 helper
 * in cache to find country codes and to test whether a wildcard prefix could still form a valid
 * number. Another group checks app signing certificates against ConnectionListener's lists or
 * through CertificateRegistry, and remembers the last trusted package name in cache. The rest
 * unparcel a remote response, memoize a value or disk cache, pick a call transport, track a
 * connectivity state and resolve a gc; since cache is shared, one instance should serve only one
 * of these roles, or a later cast fails with ClassCastException.
 */
package app.verification;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.util.Log;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.zzp;
import com.google.android.gms.common.zzr;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.ads.ax;
import com.google.android.gms.internal.ads.bi;
import com.google.android.gms.internal.ads.bp;
import com.google.android.gms.internal.ads.d80;
import com.google.android.gms.internal.ads.j31;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.og;
import com.google.android.gms.internal.ads.ov0;
import com.google.android.gms.internal.ads.rt;
import com.google.android.gms.internal.ads.uv;
import com.google.android.gms.internal.ads.vp;
import com.google.android.gms.internal.ads.wa_2;
import com.google.android.gms.internal.ads.xv;
import com.google.android.gms.internal.ads.ya_2;
import com.google.android.gms.internal.ads.yv;
import com.google.android.gms.internal.ads.za_2;
import com.google.android.gms.internal.ads.zv;
import com.google.android.gms.internal.ads.zzaub;
import com.google.android.gms.internal.ads.zzbru;
import com.google.android.gms.internal.ads.zzbrw;
import com.google.android.gms.internal.ads.zzcbt;
import com.google.android.gms.internal.common.zzah;
import com.google.android.gms.internal.measurement.cb_2;
import com.google.android.gms.internal.measurement.ea_2;
import com.google.android.gms.internal.measurement.fc;
import com.google.android.gms.internal.measurement.gc;
import com.google.android.gms.internal.measurement.sc_2;
import com.google.android.gms.internal.measurement.u5_2;
import com.google.android.gms.internal.measurement.yb_2;
import com.google.android.gms.internal.measurement.zb;
import com.google.common.util.concurrent.ListenableFuture;

import adsconfig.AdsConfig;
import adsruntime.AdsRuntime;
import common.CertificateServiceProxy;
import common.Preconditions;
import app.device.DeviceInfo;
import diskcache.FallbackDiskCache;
import factory.IndexedFactory;
import imagecache.DiskCacheProvider;
import imagecache.ReportConfig;
import lazy.ValueChecks;
import lazy.ValueSource;
import logging.AdsLogger;
import report.ReportFragment;
import report.SendReportListener;
import session.CallTransport;
import session.NumberAnalysis;
import session.SessionTask;
import session.SessionTracker;
import status.ResultCodes;
import streams.StreamUtils;
import app.support.AdsLog;
import app.ui.QuestionMarkPredicate;
import app.variant.VariantHolder;
import wrapper.ObjectHolder;

import io.grpc.ConnectivityState;
import io.michaelrocks.libphonenumber.android.Phonenumber;
import io.michaelrocks.libphonenumber.android.a_2;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Implements wa_2 through b and ValueSource through get; every other instance method reads context
 * and cache through its own casts.
 */
public final class VerificationHelper implements wa_2, ValueSource {

    /**
     * Process-wide helper built by getInstance under the class lock, holding the application
     * context.
     */
    public static VerificationHelper instance;
    /**
     * Separate from instance: set by createInstance, which stores the context it is given rather
     * than the application context.
     */
    public static VerificationHelper fallbackInstance;
    /**
     * Holds a Context for the phone and certificate methods, a ValueSource for get, a
     * VariantHolder for getDiskCache, an io.grpc g_2 for selectTransport and an ArrayList of
     * listeners for setState; resolveInstance writes its resolved gc here.
     */
    public Object context;
    /**
     * Volatile so the double-checked locking in get and getDiskCache publishes a fully built
     * value; depending on the method it holds the a_2 helper, a trusted package name, the bi
     * object, a ConnectivityState, a disk cache or a yb_2.
     */
    public volatile Object cache;

    public VerificationHelper(Object context) {
        this.context = context;
    }

    /**
     * Tests input against a pattern whose '?' stand for digits. With two or more '?', each matches
     * exactly one digit: "+34??" becomes the regex \Q+\E34[0-9][0-9], so "+3412" matches and
     * "+341" does not. With a single '?', it matches any run of digits, even none, so "12?"
     * accepts both "12" and "12345". A null on either side gives false.
     */
    public static boolean matchesWildcard(String input, String wildcardPattern) {
        if (input == null || wildcardPattern == null)
            return false;
        // Two strings that both carry wildcards are treated as patterns and count as a match only
        // when their text is identical.
        if (input.contains("?") && wildcardPattern.contains("?"))
            return input.equals(wildcardPattern);
        // The count decides the meaning of every '?' in the pattern, not just of one of them.
        String digitPattern = wildcardPattern.chars()
                .filter(new QuestionMarkPredicate())
                .count() > 1 ? "[0-9]" : "\\d*";
        StringBuilder regexBuilder = new StringBuilder(wildcardPattern.length() * 4);
        // Digits are copied as they are and any other character goes through Pattern.quote, so
        // '+', '-' or spaces are matched literally and never act as regex syntax.
        for (int i = 0; i < wildcardPattern.length(); ++i) {
            char c = wildcardPattern.charAt(i);
            if (c == '?')
                regexBuilder.append(digitPattern);
            else if (c >= '0' && c <= '9')
                regexBuilder.append(c);
            else
                regexBuilder.append(Pattern.quote(String.valueOf(c)));
        }
        // Any RuntimeException from compiling or running the regex is reported as no match instead
        // of reaching the caller.
        try {
            return input.matches(regexBuilder.toString());
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * Counts ASCII digits, and '?' too when asked: "+34 6??" gives 3, or 5 with
     * countWildcardAsDigit set; null gives 0.
     */
    public static int countDigits(String phoneNumber, boolean countWildcardAsDigit) {
        if (phoneNumber == null)
            return 0;
        int count = 0;
        for (int i = 0; i < phoneNumber.length(); ++i) {
            char c = phoneNumber.charAt(i);
            if ((c >= '0' && c <= '9') || (countWildcardAsDigit && c == '?'))
                ++count;
        }
        return count;
    }

    /**
     * Builds the shared helper once, under the class lock; later calls return the same object and
     * ignore their context argument.
     */
    public static VerificationHelper getInstance(Context context) {
        Preconditions.checkNotNull(context);
        synchronized (VerificationHelper.class) {
            if (instance == null) {
                KnownCertData defaultCertificate = CertificateRegistry.defaultCertificate;
                // The nested lock is always taken after VerificationHelper.class here. Only the
                // first registration sets CertificateRegistry.context; any later one just logs a
                // warning and keeps the earlier context.
                synchronized (CertificateRegistry.class) {
                    if (CertificateRegistry.context == null) {
                        CertificateRegistry.context = context.getApplicationContext();
                    } else {
                        Log.w("GoogleCertificates", "GoogleCertificates has been initialized already");
                    }
                }
                VerificationHelper helper = new VerificationHelper();
                helper.context = context.getApplicationContext();
                instance = helper;
            }
        }
        return instance;
    }

    /**
     * Unlike getInstance it takes no lock and keeps the context as passed, so a later call with
     * another context still returns the first fallback.
     */
    public static VerificationHelper createInstance(Context context) {
        if (fallbackInstance == null) {
            VerificationHelper helper = new VerificationHelper();
            helper.context = context;
            fallbackInstance = helper;
        }
        return fallbackInstance;
    }

    /**
     * Keeps only digits, '?' and one leading '+', so a typed wildcard pattern can be stored:
     * "+34 6??-12" becomes "+346??12".
     */
    public static String cleanWildcards(String number) {
        if (number == null)
            return null;
        String trimmed = number.trim();
        StringBuilder sb = new StringBuilder(trimmed.length());
        for (int i = 0; i < trimmed.length(); ++i) {
            char c = trimmed.charAt(i);
            // The plus is kept only while nothing has been appended yet, which means only as the
            // first kept character: "a+1" gives "+1", and in "+ +1" the second plus is dropped,
            // giving "+1".
            if ((c >= '0' && c <= '9') || c == '?' || (c == '+' && sb.length() == 0))
                sb.append(c);
        }
        return sb.toString();
    }

    /**
     * The pattern reduced to its digits and wildcards, each run of '?' kept as one: "+34 6??-1?"
     * gives "346?1?", and "??????" gives "?".
     */
    public String normalize(String pattern) {
        if (pattern == null)
            return null;
        StringBuilder sb = new StringBuilder(pattern.length());
        for (int i = 0; i < pattern.length(); ++i) {
            char c = pattern.charAt(i);
            if (c >= '0' && c <= '9')
                sb.append(c);
            else if (c == '?' && (sb.length() == 0 || sb.charAt(sb.length() - 1) != '?'))
                sb.append(c);
        }
        return sb.toString();
    }

    /** Number of '?' wildcards in the pattern. */
    public int countWildcards(String pattern) {
        return pattern == null ? 0 : (int) pattern.chars().filter(new QuestionMarkPredicate()).count();
    }

    /**
     * "+..." or "00..." gives true, while a lone "0", an empty string or null gives false.
     */
    public static Boolean startsWithInternationalPrefix(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.isEmpty())
            return false;
        String firstChar = String.valueOf(phoneNumber.charAt(0));
        String firstTwoChars = phoneNumber.length() >= 2 ? phoneNumber.substring(0, 2) : "";
        return firstChar.equals("+") || firstTwoChars.equals("00");
    }

    /**
     * Rewrites a leading "00" as "+" and trims the ends only: "0044 20" gives "+44 20" with its
     * inner space kept. A bare "00" is returned unchanged.
     */
    public static String normalizePlusPrefix(String number) {
        if (number == null)
            return null;
        String trimmed = number.trim();
        if (trimmed.startsWith("00") && trimmed.length() > 2)
            return "+" + trimmed.substring(2);
        return trimmed;
    }

    /**
     * Upper-cases and trims the input, and accepts any two-character result: " de" gives "DE" and
     * "12" gives "12". Null or any other length falls back to "US".
     */
    public static String normalizeRegion(String region) {
        if (region == null)
            return "US";
        String upper = region.trim().toUpperCase(Locale.US);
        return upper.length() == 2 ? upper : "US";
    }

    /**
     * Returns true when any signing certificate of the package equals any entry of the chosen
     * ConnectionListener list, compared byte for byte. A null package gives false. When no
     * certificate bytes can be collected, the code falls back to comparing the single signature
     * against knownCertificates.
     */
    public static final boolean isGoogleSignature(PackageInfo packageInfo, boolean playGms) {
        if (packageInfo != null) {
            if (playGms && ("com.android.vending".equals(packageInfo.packageName) ||
                    "com.google.android.gms".equals(packageInfo.packageName))) {
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                // For the two named packages, the extended list is used only if their application
                // flags share a set bit with mask 129; for every other package, playGms keeps the
                // value it was passed.
                playGms = (appInfo == null || (appInfo.flags & 129) == 0) ? false : true;
            }
            try {
                zzah allowedSignatures = playGms ? ConnectionListener.extendedSignatures : ConnectionListener.defaultSignatures;
                zzah signatures;
                if (Build.VERSION.SDK_INT >= 28) {
                    if (Build.VERSION.SDK_INT < 28)
                        throw new IllegalStateException();
                    SigningInfo signingInfo = packageInfo.signingInfo;
                    if (signingInfo != null && !signingInfo.hasMultipleSigners() &&
                            signingInfo.getSigningCertificateHistory() != null) {
                        com.google.android.gms.internal.common.a_2 arrayBuilder = zzah.b;
                        // The buffer starts with room for 4 entries. A fifth signature makes
                        // newIdx 5 exceed 4, so it grows to 4 + 2 + 1 = 7 slots.
                        Object[] certArray = new Object[4];
                        Signature[] signatureHistory = signingInfo.getSigningCertificateHistory();
                        int idx = 0;
                        for (Signature sig : signatureHistory) {
                            byte[] sigBytes = sig.toByteArray();
                            sigBytes.getClass();
                            int capacity = certArray.length;
                            int newIdx = idx + 1;
                            if (newIdx < 0)
                                throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
                            // Grow the backing array by half its size when it is full
                            if (newIdx > capacity) {
                                int newCap = capacity + (capacity >> 1) + 1;
                                if (newCap < newIdx) {
                                    int highest = Integer.highestOneBit(idx);
                                    newCap = highest + highest;
                                }
                                // A capacity that overflows to a negative value is clamped to
                                // Integer.MAX_VALUE.
                                if (newCap < 0)
                                    newCap = Integer.MAX_VALUE;
                                if (newCap > capacity) {
                                    certArray = Arrays.copyOf(certArray, newCap);
                                }
                            }
                            certArray[idx] = sigBytes;
                            idx = newIdx;
                        }
                        // Only the first idx slots are filled, and idx goes to zzah.u as the
                        // count.
                        signatures = zzah.u(idx, certArray);
                    } else {
                        // Multiple signers or a missing history give an empty list, which leads to
                        // the fallback in the catch below.
                        signatures = zzah.q();
                    }
                } else {
                    Signature[] sigs = packageInfo.signatures;
                    // Before API 28 the certificate is used only if exactly one signature is
                    // present; none or several leave the list empty.
                    byte[] singleSig = (sigs != null && sigs.length == 1) ? sigs[0].toByteArray() : null;
                    if (singleSig != null) {
                        com.google.android.gms.internal.common.a_2 arrayBuilder = zzah.b;
                        Object[] objArray = new Object[]{singleSig};
                        com.bumptech.glide.f_2.s(1, objArray);
                        signatures = zzah.u(1, objArray);
                    } else {
                        signatures = zzah.q();
                    }
                }
                // An empty list is turned into the exception caught below, so this case is also
                // handled by findMatchingCertificate.
                if (signatures.isEmpty())
                    throw new IllegalArgumentException("Unable to obtain package certificate history.");
                // Returns on the first equal pair; an unmatched certificate makes the outer loop
                // try the next one, and false means no pair matched.
                for (Object signature : signatures.j()) {
                    com.google.android.gms.internal.common.a_2 iter = allowedSignatures.listIterator(0);
                    while (iter.hasNext()) {
                        if (Arrays.equals((byte[]) signature, (byte[]) iter.next())) {
                            return true;
                        }
                    }
                }
                return false;
            } catch (IllegalArgumentException e) {
                Log.i("GoogleSignatureVerifier", "package info is not set correctly");
                // With playGms the whole knownCertificates array is searched, otherwise only its
                // first entry.
                CertData match = playGms
                        ? findMatchingCertificate(packageInfo, ConnectionListener.knownCertificates)
                        : findMatchingCertificate(packageInfo, ConnectionListener.knownCertificates[0]);
                return match != null;
            }
        }
        return false;
    }

    /**
     * Returns null when the package has no signatures or more than one, and logs the second case.
     * Otherwise it wraps the single signature's bytes in RawCertData and returns the trusted entry
     * whose equals accepts it, not the wrapper.
     */
    public static CertData findMatchingCertificate(PackageInfo packageInfo, CertData... trustedCerts) {
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null) {
            return null;
        }
        if (signatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }
        RawCertData cert = new RawCertData(packageInfo.signatures[0].toByteArray());
        for (int i = 0; i < trustedCerts.length; i++) {
            if (trustedCerts[i].equals(cert)) {
                return trustedCerts[i];
            }
        }
        return null;
    }

    /**
     * Copies the request headers into parallel name and value arrays, then waits, with a timeout,
     * for a chained future that yields a ParcelFileDescriptor. From that descriptor it reads a
     * length-prefixed parcel of zzbrw. Returns null on failure, interruption, an empty descriptor
     * or unreadable bytes. An error flag in the response is rethrown as zzaub.
     */
    @Override
    public ya_2 b(za_2 request) {
        Map headers = request.e();
        int size = headers.size();
        String[] headerNames = new String[size];
        String[] headerValues = new String[size];
        int arrayIndex = 0;
        // Names and values share one index, so each value stays paired with its name in the map's
        // iteration order.
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            headerNames[arrayIndex] = (String) entry.getKey();
            headerValues[arrayIndex] = (String) entry.getValue();
            arrayIndex++;
        }
        String url = request.c;
        zzbru assetRequest = new zzbru(url, headerNames, headerValues);
        AdsRuntime runtime = AdsRuntime.instance;
        runtime.clock.getClass();
        long startTime = SystemClock.elapsedRealtime();
        ParcelFileDescriptor parcelFileDescriptor;
        try {
            zv connectionFuture = new zv();
            d80 connectionCallbacks = new d80(9, this, connectionFuture, false);
            bp failedListener = new bp(this, connectionFuture);
            Context baseContext = (Context) this.context;
            Looper looper = runtime.looperSource.getLooper();
            int unusedValue = rt.a;
            Context applicationContext = baseContext.getApplicationContext();
            Context clientContext = applicationContext != null ? applicationContext : baseContext;
            // The bi object is kept in cache, replacing whatever that field held before this call.
            this.cache = new bi(clientContext, looper, 166, connectionCallbacks, failedListener);
            ((bi) this.cache).n();
            ov0 requestTask = new ov0(this, assetRequest);
            xv executor = yv.a;
            j31 chainedFuture = ax.R(connectionFuture, requestTask, executor);
            // The timeout is the int read from the AdsConfig flag nk.r5, taken as milliseconds.
            ListenableFuture future = ax.Q(chainedFuture, ((Integer) AdsConfig.instance.flags.getValue(nk.r5)).intValue(),
                    TimeUnit.MILLISECONDS, yv.d);
            future.addListener(new uv(18, this), executor);
            // Blocks the calling thread until the chained future completes or times out.
            parcelFileDescriptor = (ParcelFileDescriptor) future.get();
        } catch (InterruptedException | ExecutionException e) {
            // Timeout or failure yields null, and the finally block still logs the elapsed time on
            // this path too.
            return null;
        } finally {
            AdsRuntime.instance.clock.getClass();
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            AdsLog.logVerbose("Http assets remote cache took " + elapsed + "ms");
        }
        zzcbt descriptorWrapper = new zzcbt(parcelFileDescriptor);
        Parcelable.Creator<zzbrw> creator = zzbrw.CREATOR;
        SafeParcelable parcelable = null;
        if (parcelFileDescriptor == null) {
            AdsLogger.info("File descriptor is empty, returning null.");
        } else {
            ParcelFileDescriptor source = descriptorWrapper.a;
            ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(source);
            DataInputStream dataInputStream = new DataInputStream(autoCloseInputStream);
            // Declared outside the try so the unmarshall below uses the same byte count that was
            // read.
            int length = 0;
            byte[] bytes;
            try {
                // DataInputStream reads a 4-byte big-endian count, then exactly that many bytes. A
                // count of 120 needs 120 more bytes, and a shorter stream raises EOFException,
                // which leaves bytes null and makes the method return null.
                length = dataInputStream.readInt();
                bytes = new byte[length];
                dataInputStream.readFully(bytes, 0, length);
            } catch (IOException iOException) {
                int level = AdsLog.DEFAULT_LEVEL;
                AdsLogger.error("Could not read from parcel file descriptor", iOException);
                bytes = null;
            } finally {
                // Closing the DataInputStream also closes the AutoCloseInputStream and with it the
                // descriptor, whether or not the read succeeded.
                StreamUtils.closeQuietly(dataInputStream);
            }
            if (bytes != null) {
                // The obtained Parcel is recycled in finally even if the creator throws.
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.unmarshall(bytes, 0, length);
                    // unmarshall leaves the read position at the end, so it must be rewound before
                    // createFromParcel can read the fields.
                    parcel.setDataPosition(0);
                    descriptorWrapper.b = creator.createFromParcel(parcel);
                } finally {
                    parcel.recycle();
                }
                parcelable = (SafeParcelable) descriptorWrapper.b;
            }
        }
        zzbrw response = (zzbrw) parcelable;
        if (response == null) {
            return null;
        }
        // When response.a is set, response.b is thrown as zzaub through rethrowUnchecked, so a
        // checked exception leaves a method that does not declare it.
        if (response.a) {
            throw rethrowUnchecked(new zzaub(response.b));
        }
        ya_2 result = null;
        String[] names = response.e;
        String[] values = response.f;
        // Header arrays of unequal length produce a null result rather than a partial map.
        if (names.length == values.length) {
            HashMap hashMap = new HashMap<>();
            for (int i = 0; i < names.length; i++) {
                hashMap.put(names[i], values[i]);
            }
            int statusCode = response.c;
            byte[] body = response.d;
            boolean flag = response.g;
            List headerList = ya_2.a(hashMap);
            result = new ya_2(statusCode, body, hashMap, headerList, flag);
        }
        return result;
    }

    /**
     * On API 31 and above the numbers are compared with the device's country code, and below that
     * with the context-based compare. The wildcard override applies only when registeredNumber
     * contains '?', preMatch is true and f_2.j accepts the context. It then replaces the platform
     * answer with matchesWildcard(otherNumber, registeredNumber), even when that answer is false.
     */
    public Boolean arePhoneNumbersEqual(String otherNumber, String registeredNumber, boolean preMatch) {
        Context context2 = (Context) this.context;
        boolean hasWildcard = registeredNumber != null && registeredNumber.contains("?");
        DeviceInfo deviceInfo = DeviceInfo.getInstance(context2);
        boolean areSame;
        if (Build.VERSION.SDK_INT >= 31) {
            areSame = PhoneNumberUtils.areSamePhoneNumber(otherNumber, registeredNumber, deviceInfo.getCountryCode());
            if (hasWildcard && preMatch && com.bumptech.glide.f_2.j(context2))
                areSame = matchesWildcard(otherNumber, registeredNumber);
        } else {
            areSame = PhoneNumberUtils.compare(context2, otherNumber, registeredNumber);
            if (hasWildcard && preMatch && com.bumptech.glide.f_2.j(context2))
                areSame = matchesWildcard(otherNumber, registeredNumber);
        }
        return areSame;
    }

    /**
     * Handles only wildcard patterns in international form whose country code equals the device's.
     * It strips one repeated copy of the country code right after it. If the country code resolves
     * to 34, "+3434612???" gives national "34612???" and rest "612???". The result is "+34612???"
     * when isPossiblyMatching rejects national but accepts rest; every other case gives null.
     */
    public String formatMatchingNumber(String registeredNumber, String deviceCountry) {
        if (registeredNumber == null || !registeredNumber.contains("?"))
            return null;
        try {
            // A "00" prefix counts as "+" here, so "00346??" is handled like "+346??".
            String normalized = normalizePlusPrefix(registeredNumber);
            if (!normalized.startsWith("+"))
                return null;
            // Zero means no country code could be resolved, which ends the method with null.
            int extractedCode = parseCountryCode(normalized);
            if (extractedCode <= 0)
                return null;
            int deviceCode = 0;
            try {
                a_2 helper = (a_2) this.cache;
                if (helper == null) {
                    Context context2 = (Context) this.context;
                    helper = a_2.b(context2);
                    cache = helper;
                }
                // Any failure while getting the helper or the region's code leaves deviceCode at
                // 0, which never equals a positive extracted code.
                int regionCode = helper.d(normalizeRegion(deviceCountry));
                deviceCode = regionCode;
            } catch (Throwable ignored) {
            }
            if (extractedCode != deviceCode)
                return null;
            String codeStr = String.valueOf(extractedCode);
            // Spaces or other characters after the code stay in national, so the startsWith test
            // works only when the digits follow the code directly.
            String national = extractNationalNumber(normalized);
            if (national == null || !national.startsWith(codeStr))
                return null;
            String rest = national.substring(codeStr.length());
            if (rest.isEmpty())
                return null;
            if (!isPossiblyMatching(national, deviceCountry) && isPossiblyMatching(rest, deviceCountry))
                return "+" + codeStr + rest;
            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Returns the leading country code as an int, or 0 when the number is not international or no
     * code of 1 to 3 digits resolves. "0044..." is read like "+44...".
     */
    public int parseCountryCode(String number) {
        String normalized = normalizePlusPrefix(number);
        if (!normalized.startsWith("+"))
            return 0;
        String digits = normalized.substring(1);
        int length = findCountryCodeLength(digits);
        if (length == 0)
            return 0;
        try {
            return Integer.parseInt(digits.substring(0, length));
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    public DiskCacheProvider getDiskCache() {
        // The outer check skips the lock once a cache exists; the inner one stops two threads from
        // both building it.
        if ((DiskCacheProvider) this.cache == null) {
            synchronized (this) {
                if ((DiskCacheProvider) this.cache == null) {
                    vp diskCache = null;
                    // Requires context to be a VariantHolder whose target is a ReportConfig.
                    File cacheDir = ((ReportConfig) ((VariantHolder) this.context).target).appContext.getCacheDir();
                    File dir = (cacheDir == null) ? null : new File(cacheDir, "image_manager_disk_cache");
                    // The disk cache is built only if the directory already exists or can be
                    // created.
                    if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
                        diskCache = new vp();
                        diskCache.d = new IndexedFactory(19);
                        diskCache.c = dir;
                        diskCache.a = 262144000L;
                        diskCache.b = new IndexedFactory(20);
                    }
                    this.cache = diskCache;
                }
                // Covers the case where no directory could be made: the in-memory
                // FallbackDiskCache(10) is used instead, so this method never returns null.
                if ((DiskCacheProvider) this.cache == null) {
                    cache = new FallbackDiskCache(10);
                }
            }
        }
        return (DiskCacheProvider) this.cache;
    }

    /**
     * Asks the wrapped ValueSource only while cache is null; its value goes through
     * ValueChecks.requireNonNull before it is stored, and later calls return the stored value
     * without locking.
     */
    @Override
    public Object get() {
        if (cache == null) {
            synchronized (this) {
                if (cache == null) {
                    Object obj = ((ValueSource) this.context).get();
                    ValueChecks.requireNonNull(obj, "Argument must not be null");
                    cache = obj;
                }
            }
        }
        return cache;
    }

    public CallTransport selectTransport(NumberAnalysis numberAnalysis) {
        ReportFragment siftUser = ((io.grpc.internal.g_2) this.context).y;
        // Once G.get() is true, the context's E is returned without consulting y.
        if (((io.grpc.internal.g_2) this.context).G.get())
            return ((io.grpc.internal.g_2) this.context).E;
        // With no y yet, a SessionTask is queued on m and E is returned for this call.
        if (siftUser == null) {
            ((io.grpc.internal.g_2) this.context).m.execute(new SessionTask(1, this));
            return ((io.grpc.internal.g_2) this.context).E;
        }
        SendReportListener sendReportListener = siftUser.select(numberAnalysis);
        Boolean bool = Boolean.TRUE;
        Boolean isBlockedVal = numberAnalysis.options.enabled;
        // Boolean.TRUE.equals treats a null enabled flag as false.
        boolean isBlocked = bool.equals(isBlockedVal);
        // A null transport from SessionTracker falls back to E as well.
        CallTransport transport = SessionTracker.getTransport(sendReportListener, isBlocked);
        if (transport != null) {
            return transport;
        }
        return ((io.grpc.internal.g_2) this.context).E;
    }

    public void setState(ConnectivityState newState) {
        com.google.common.base.g_2.h(newState, "newState");
        // Repeating the current state is ignored, and SHUTDOWN is final: after it, no other state
        // is stored.
        if ((ConnectivityState) this.cache == newState || (ConnectivityState) this.cache == ConnectivityState.SHUTDOWN) {
            return;
        }
        this.cache = newState;
        if (!((ArrayList) this.context).isEmpty()) {
            ArrayList listenerList = (ArrayList) this.context;
            // The current listener list is swapped for a fresh one before it is walked, so
            // listeners added from here on go to the new list.
            context = new ArrayList<>();
            Iterator iterator = listenerList.iterator();
            if (iterator.hasNext()) {
                throw android.support.v4.media.session.a_2.f(iterator);
            }
        }
    }

    /**
     * Checks every package sharing the calling uid and stops at the first one that passes. It
     * answers false for a uid with no packages.
     */
    public boolean isUidTrusted(int callingUid) {
        String[] packagesForUid = ((Context) this.context).getPackageManager().getPackagesForUid(callingUid);
        VerificationResult result = null;
        if (packagesForUid != null && packagesForUid.length != 0) {
            for (String packageName : packagesForUid) {
                if (packageName == null) {
                    result = VerificationResult.failure("null pkg");
                } else if (!packageName.equals((String) this.cache)) {
                    KnownCertData defaultCertificate = CertificateRegistry.defaultCertificate;
                    // Stays false when the certificate module cannot load, which sends the check
                    // down the local package-info path.
                    boolean useRemote = false;
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        CertificateRegistry.ensureInitialized();
                        useRemote = ((CertificateServiceProxy) CertificateRegistry.service).supportsPackageCheck();
                    } catch (DynamiteModule.LoadingException | RemoteException e) {
                        Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                    // Set to false when the package is missing, so it is never remembered as trusted
                    boolean packageFound = true;
                    // Remote path: the request goes to CertificateRegistry.service; any load or
                    // call failure becomes a failed result that keeps its cause.
                    if (useRemote) {
                        // Whether test keys may pass is decided per call by TestKeyPolicy and sent
                        // along with the request.
                        boolean allowTestKeys = TestKeyPolicy.isAllowed((Context) this.context);
                        StrictMode.ThreadPolicy remotePolicy = StrictMode.allowThreadDiskReads();
                        try {
                            Preconditions.checkNotNull(CertificateRegistry.context);
                            boolean initialized = true;
                            try {
                                CertificateRegistry.ensureInitialized();
                            } catch (DynamiteModule.LoadingException e) {
                                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                                result = VerificationResult.failureWithCause(
                                        "module init: ".concat(String.valueOf(e.getMessage())), e);
                                initialized = false;
                            }
                            if (initialized) {
                                Preconditions.checkNotNull(CertificateRegistry.context);
                                Context registryContext = CertificateRegistry.context;
                                Parcelable checkRequest = new zzp(packageName, allowTestKeys, false,
                                        new ObjectHolder(registryContext), false, true, false);
                                zzr response = null;
                                boolean callSucceeded = true;
                                try {
                                    og service = (CertificateServiceProxy) CertificateRegistry.service;
                                    Parcel data = service.n0();
                                    int marker = com.google.android.gms.internal.common.b_2.a;
                                    // Writes 1 ahead of the request, the usual marker for a
                                    // non-null parcelable argument, before the request's own
                                    // fields.
                                    data.writeInt(1);
                                    checkRequest.writeToParcel(data, 0);
                                    // The reply is recycled once the response has been read from
                                    // it.
                                    Parcel reply = service.H(data, 6);
                                    response = (zzr) com.google.android.gms.internal.common.b_2.a(reply, zzr.CREATOR);
                                    reply.recycle();
                                } catch (RemoteException e) {
                                    Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                                    result = VerificationResult.failureWithCause("module call", e);
                                    callSucceeded = false;
                                }
                                if (callSucceeded) {
                                    // A set response.a means allowed. Otherwise the message comes
                                    // from response.b, or a default text, and the cause is a
                                    // NameNotFoundException only when e0_2.E(response.c) returns
                                    // 4.
                                    if (response.a) {
                                        ResultCodes.fromValue(response.d);
                                        result = new VerificationResult(true, null, null);
                                    } else {
                                        String message = response.b;
                                        PackageManager.NameNotFoundException cause = androidx.work.e0_2.E(response.c) == 4
                                                ? new PackageManager.NameNotFoundException() : null;
                                        if (message == null) {
                                            message = "error checking package certificate";
                                        }
                                        ResultCodes.fromValue(response.d);
                                        androidx.work.e0_2.E(response.c);
                                        result = new VerificationResult(false, message, cause);
                                    }
                                }
                            }
                        } finally {
                            StrictMode.setThreadPolicy(remotePolicy);
                        }
                    } else {
                        // Local path: on API 28 and above a different flags value is passed to
                        // getPackageInfo than on older versions.
                        int flags = Build.VERSION.SDK_INT >= 28 ? 134217792 : 64;
                        PackageInfo packageInfo = null;
                        try {
                            packageInfo = ((Context) this.context).getPackageManager().getPackageInfo(packageName, flags);
                        } catch (PackageManager.NameNotFoundException e) {
                            result = VerificationResult.failureWithCause("no pkg ".concat(packageName), e);
                            packageFound = false;
                        }
                        if (packageFound) {
                            boolean allowTestKeys = TestKeyPolicy.isAllowed((Context) this.context);
                            if (packageInfo == null) {
                                result = VerificationResult.failure("null pkg");
                            } else {
                                Signature[] signatures = packageInfo.signatures;
                                // Only a package with exactly one signature is checked locally;
                                // any other count fails with "single cert required".
                                if (signatures != null && signatures.length == 1) {
                                    RawCertData cert = new RawCertData(packageInfo.signatures[0].toByteArray());
                                    String installedName = packageInfo.packageName;
                                    StrictMode.ThreadPolicy checkPolicy = StrictMode.allowThreadDiskReads();
                                    try {
                                        // Every CertificateRegistry.check call runs with disk
                                        // reads temporarily allowed, and the previous thread
                                        // policy is restored in finally.
                                        result = CertificateRegistry.check(installedName, cert, allowTestKeys, false);
                                    } finally {
                                        StrictMode.setThreadPolicy(checkPolicy);
                                    }
                                    if (result.allowed) {
                                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                                        // Only packages whose application flags have bit 2 set get
                                        // the second check. Passing it with the release-only
                                        // argument turns an allowed result into the "debuggable
                                        // release cert app rejected" failure.
                                        if (applicationInfo != null && (applicationInfo.flags & 2) != 0) {
                                            StrictMode.ThreadPolicy releasePolicy = StrictMode.allowThreadDiskReads();
                                            VerificationResult releaseResult;
                                            try {
                                                releaseResult = CertificateRegistry.check(installedName, cert, false, true);
                                            } finally {
                                                StrictMode.setThreadPolicy(releasePolicy);
                                            }
                                            if (releaseResult.allowed) {
                                                result = VerificationResult.failure("debuggable release cert app rejected");
                                            }
                                        }
                                    }
                                } else {
                                    result = VerificationResult.failure("single cert required");
                                }
                            }
                        }
                    }
                    // Only a package that was found and passed is remembered, and it replaces any
                    // earlier name in cache.
                    if (packageFound && result.allowed) {
                        this.cache = packageName;
                    }
                } else {
                    // The remembered name is allowed with no further lookup.
                    result = VerificationResult.ALLOWED;
                }
                if (result.allowed) {
                    break;
                }
            }
            // Every branch of the loop assigns result, so it is non-null here whenever at least
            // one package was examined.
            Preconditions.checkNotNull(result);
        } else {
            result = VerificationResult.failure("no pkgs");
        }
        // Failures are logged, with their cause if one was recorded, only when the
        // GoogleCertificatesRslt tag is loggable at level 3.
        if (!result.allowed && Log.isLoggable("GoogleCertificatesRslt", 3)) {
            if (result.cause != null) {
                Log.d("GoogleCertificatesRslt", result.getMessage(), result.cause);
            } else {
                Log.d("GoogleCertificatesRslt", result.getMessage());
            }
        }
        return result.allowed;
    }

    /**
     * Tries prefixes of 1, 2 and then 3 digits, and returns the first length whose code gives a
     * region from the a_2 helper's k that is neither empty nor "ZZ". A prefix that does not parse
     * as an int, such as " 44", stops the search with 0. A helper failure only moves on to the
     * next length, and an empty string gives 0.
     */
    public int findCountryCodeLength(String digitsBody) {
        int maxLength = Math.min(3, digitsBody.length());
        for (int i = 1; i <= maxLength; i++) {
            try {
                int code = Integer.parseInt(digitsBody.substring(0, i));
                if (code > 0) {
                    try {
                        a_2 helper = (a_2) this.cache;
                        if (helper == null) {
                            Context context2 = (Context) this.context;
                            helper = a_2.b(context2);
                            cache = helper;
                        }
                        String region = helper.k(code);
                        if (region != null && !region.isEmpty() && !"ZZ".equals(region))
                            return i;
                    } catch (Throwable ignored) {
                    }
                }
            } catch (NumberFormatException ignored) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Without a leading "+" or "00", the trimmed number is returned as a whole. Otherwise the
     * resolved country-code digits are cut off after the plus. If no code resolves, the length is
     * 0 and everything after the plus is returned.
     */
    public String extractNationalNumber(String phoneNumber) {
        String normalized = normalizePlusPrefix(phoneNumber);
        if (!normalized.startsWith("+"))
            return normalized;
        String digits = normalized.substring(1);
        int length = findCountryCodeLength(digits);
        return digits.substring(length);
    }

    /**
     * Returns the parsed national number as decimal digits. Because it goes through String.valueOf
     * on a long, leading zeros are not kept. Any parse failure returns the original, untrimmed
     * input. A new a_2 is obtained on each call here instead of using cache.
     */
    public String formatNumber(String number, String countryCode) {
        if (number == null)
            return null;
        String normalized = normalizePlusPrefix(number);
        a_2 phoneNumberUtil = a_2.b((Context) this.context);
        String formatted = number;
        try {
            formatted = String.valueOf(phoneNumberUtil.s(normalized, normalizeRegion(countryCode)).getNationalNumber());
        } catch (Exception e) {
            // ignore
        }
        return formatted;
    }

    /**
     * Decides whether the digits before the first '?' could begin a valid number for the region.
     * Non-digits are removed first, and an empty prefix counts as possible. The target length is
     * that of the national number of the object e returns for the region. A longer prefix fails.
     * Otherwise the prefix is padded with each digit from 0 to 9 and accepted if any padded form
     * passes m: a 9-digit target and prefix "61" tries "610000000", then "611111111", and so on.
     */
    public boolean isPossiblyMatching(String inputNumber, String countryCode) {
        int qIndex = inputNumber.indexOf('?');
        String prefix = qIndex >= 0 ? inputNumber.substring(0, qIndex) : inputNumber;
        String digits = prefix.replaceAll("\\D+", "");
        if (digits.isEmpty())
            return true;
        try {
            a_2 phoneUtil = (a_2) this.cache;
            if (phoneUtil == null) {
                Context ctx = (Context) this.context;
                phoneUtil = a_2.b(ctx);
                cache = phoneUtil;
            }
            String region = normalizeRegion(countryCode);
            Phonenumber.PhoneNumber metadata = phoneUtil.e(region);
            // A missing object for the region means no length to test against, so the prefix is
            // allowed.
            if (metadata == null)
                return true;
            int targetLength = String.valueOf(metadata.getNationalNumber()).length();
            if (digits.length() > targetLength)
                return false;
            for (char padding = '0'; padding <= '9'; padding++) {
                StringBuilder sb = new StringBuilder(digits);
                while (sb.length() < targetLength) {
                    sb.append(padding);
                }
                try {
                    Phonenumber.PhoneNumber parsed = phoneUtil.s(sb.toString(), region);
                    if (phoneUtil.m(parsed))
                        return true;
                } catch (Exception ignored) {
                }
            }
            return false;
        } catch (Throwable ignored) {
            return true;
        }
    }

    /**
     * Tries three ways in order and returns the first usable answer: the platform E.164 formatter,
     * then the a_2 parse when m accepts it, then PhoneNumberUtils.normalizeNumber. Null stays
     * null, and an input that is empty after trimming is returned as the empty string.
     */
    public String normalizeToE164(String input, String countryCode) {
        if (input == null) return null;
        String phoneNumber = input.trim();
        if (phoneNumber.isEmpty()) return phoneNumber;

        String region = normalizeRegion(countryCode);
        try {
            String e164 = PhoneNumberUtils.formatNumberToE164(phoneNumber, region);
            if (e164 != null && !e164.isEmpty()) return e164;
        } catch (Throwable ignored) {}

        try {
            a_2 util = a_2.b((Context) this.context);
            Phonenumber.PhoneNumber number = util.s(phoneNumber, region);
            if (util.m(number)) {
                // A zero national number returns the raw input when it is non-empty or when there
                // is no country code; otherwise it is built like the normal case below.
                if (number.getNationalNumber() == 0L) {
                    String raw = number.getRawInput();
                    if (raw.length() > 0 || !number.hasCountryCode()) {
                        return raw;
                    } else {
                        StringBuilder buf = new StringBuilder(20);
                        buf.setLength(0);
                        int countryCode2 = number.getCountryCode();
                        buf.append(a_2.h(number));
                        // Inserting the code and then '+' at index 0 gives "+" + code + the text
                        // from a_2.h: with code 44 and "2079460000" from h, the result is
                        // "+442079460000".
                        buf.insert(0, countryCode2).insert(0, '+');
                        return buf.toString();
                    }
                } else {
                    StringBuilder buf = new StringBuilder(20);
                    buf.setLength(0);
                    int countryCode2 = number.getCountryCode();
                    buf.append(a_2.h(number));
                    buf.insert(0, countryCode2).insert(0, '+');
                    return buf.toString();
                }
            }
        } catch (Throwable ignored) {}

        // Last resort: normalizeNumber keeps the digits and plus signs. "0044 207946" gives
        // "0044207946", which becomes "+44207946" below.
        String normalized = PhoneNumberUtils.normalizeNumber(phoneNumber);
        if (normalized != null && !normalized.isEmpty()) {
            if (normalized.startsWith("+")) {
                // Strips anything but digits after the plus; if no digit is left, the normalized
                // text is returned as is.
                if (normalized.length() >= 2 && normalized.charAt(0) == '+') {
                    String digitsOnly = normalized.substring(1).replaceAll("\\D+", "");
                    if (!digitsOnly.isEmpty()) return "+" + digitsOnly;
                }
                return normalized;
            } else if (normalized.startsWith("00") && normalized.length() > 2) {
                return "+" + normalized.substring(2);
            }
            return normalized;
        }
        // Reached only when normalizeNumber gives nothing, so the trimmed input is returned.
        return phoneNumber;
    }

    /**
     * On the first call that finds a resolver in cache other than gc.j, it looks up or builds a zb
     * in gc.i's shared map, keyed by the resolver's a(request.b). The zb's gc is stored in
     * context, and cache is set to gc.j. Later calls therefore skip the lookup and return context
     * directly.
     */
    public gc resolveInstance(ea_2 request) {
        yb_2 resolver = (yb_2) this.cache;
        yb_2 defaultResolver = gc.j;
        if (resolver != defaultResolver) {
            u5_2 cache = gc.i;
            cache.getClass();
            cb_2 loaded = new cb_2(0);
            loaded.a = false;
            // computeIfAbsent runs the fc function only when the key is missing, so concurrent
            // callers for the same key share one zb.
            zb resolved = (zb) ((ConcurrentHashMap) cache.b).computeIfAbsent(
                    resolver.a(request.b), new fc(request, resolver, loaded));
            // Only when loaded.a ends up true is the update receiver set up.
            if (loaded.a) {
                Context ctx = request.b;
                u5_2 sub = new u5_2(13, cache);
                // Double-checked under the sc_2 class lock, so registration happens only while
                // sc_2.b is still null.
                if (sc_2.b == null) {
                    synchronized (sc_2.class) {
                        if (sc_2.b == null) {
                            // Inside the com.google.android.gms package no receiver is registered,
                            // yet sc_2.b is still set, so the check is not repeated.
                            if (!Objects.equals(ctx.getPackageName(), "com.google.android.gms")) {
                                // API 33 and above use the overload that takes a flags value, here
                                // 2; older versions use the two-argument form.
                                if (Build.VERSION.SDK_INT >= 33)
                                    ctx.registerReceiver(new sc_2(0),
                                            new IntentFilter("com.google.android.gms.phenotype.UPDATE"), 2);
                                else
                                    ctx.registerReceiver(new sc_2(0),
                                            new IntentFilter("com.google.android.gms.phenotype.UPDATE"));
                            }
                            sc_2.b = sub;
                        }
                    }
                }
            }
            context = resolved.a;
            this.cache = defaultResolver;
        }
        return (gc) context;
    }

    /**
     * Leaves context and cache null; getInstance and createInstance set context right after
     * construction.
     */
    public VerificationHelper() {}

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write "throw rethrowUnchecked(...)".
        throw (T) thrown;
    }
}
