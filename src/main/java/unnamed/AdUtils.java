package unnamed;

import android.content.Context;

/**
 * The premium flag: SharedPreferences "SubscriptionSettings", boolean "isPremium". It is written
 * only by BillingManager.setPremiumStatus after a completed purchase and by the server verdict in
 * PremiumVerificationListener; every premium gate reads it here.
 */
public final class AdUtils {
    private AdUtils() {
    }

    public static boolean isPremium(Context context) {
        if (context == null) return false;
        return context.getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE).getBoolean("isPremium", false);
    }

    public static void setPremium(Context context, boolean premium) {
        if (context == null) return;
        context.getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE).edit().putBoolean("isPremium", premium).apply();
    }

    // The names below are the premium check as other screens call it.
    public static boolean isPremiumUser(Context context) {
        return isPremium(context);
    }

    public static boolean hasInAppPurchase(Context context) {
        return isPremium(context);
    }

    public static boolean shouldSkipAds(Context context) {
        return isPremium(context);
    }

    public static boolean shouldShowAds(Context context) {
        return isPremium(context);
    }

    public static boolean isBlank(Context context) {
        return isPremium(context);
    }

    /** Hours between server checks as last sent by the server (cadenciaDelServidor), 0 if none. */
    public static long cadenceHours(Context context) {
        if (context == null) return 0L;
        return context.getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE).getLong("cadenciaDelServidor", 0L);
    }
}
