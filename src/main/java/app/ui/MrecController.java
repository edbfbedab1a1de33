package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Random;

import obvovia.brivivan.BaseFragment;
import unnamed.RemoteConfig;

/** Ciclo de vida del MREC de una pestaña. */
@SuppressWarnings("deprecation")
public final class MrecController {

    public final Fragment fragment;
    public final Context appContext;
    public final int tabPosition;
    public final String adUnitId;
    public final String tabKey;
    public final String screenKey;
    public boolean visible;
    public boolean lastVisible;
    public ViewGroup container;
    public kc.e_2 scrollListener;
    public ViewTreeObserver scrollObserver;

    // Último valor del flag remoto y clave de configuración con la que se calculó.
    public static volatile String tabsFlag;
    public static volatile String lastConfigKey;
    public AdView adView;

    /**
     * Flag remoto MREC_TABS_ACTIVATION + MREC_TABS_PCT para los MREC por pestaña:
     * "1" si está activo y el cubo (0-99) asignado al usuario entra en el porcentaje.
     */
    public static String resolveTabsFlag(Context ctx) {
        String out;
        boolean act;
        long pct;
        String key;
        try {
            RemoteConfig cfg = RemoteConfig.getInstance();
            act = cfg.getBoolean("MREC_TABS_ACTIVATION");
            pct = cfg.getLong("MREC_TABS_PCT");
            // The key looks like "true:30", and the flag is recomputed only when either remote
            // value changes.
            key = act + ":" + pct;
            if (key.equals(lastConfigKey) && tabsFlag != null) {
                return tabsFlag;
            }
            int cu;
            try {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
                // The bucket is drawn once in 0-99 and persisted. A missing (-1) or out-of-range
                // value is drawn again.
                cu = sp.getInt("mrecTabsCubo", -1);
                if (cu < 0 || cu > 99) {
                    cu = new Random().nextInt(100);
                    sp.edit().putInt("mrecTabsCubo", cu).apply();
                }
            } catch (Throwable t) {
                // Bucket 100 is never below pct, so without preferences only pct >= 100 enables
                // the flag.
                cu = 100;
            }
            // For example, pct 30 gives "1" to buckets 0-29, about 30% of users. Pct 0 always
            // gives "0".
            out = (act && pct > 0 && (pct >= 100 || cu < pct)) ? "1" : "0";
        } catch (Throwable t2) {
            // Si falla la configuración remota: último valor calculado o "0"
            return tabsFlag != null ? tabsFlag : "0";
        }
        // The value goes to analytics only when it changes, including the first computation when
        // tabsFlag is null.
        if (!out.equals(tabsFlag)) {
            try {
                // Registra el valor del flag en Firebase Analytics
                FirebaseAnalytics.getInstance(ctx).setUserProperty("mrec_tabs", out);
            } catch (Throwable ignore) {
            }
        }
        tabsFlag = out;
        lastConfigKey = key;
        return out;
    }

    /**
     * Muestra u oculta la tarjeta con tag "mrec_card", subiendo por los padres
     * desde la vista dada. Admite null.
     */
    public static void setCardVisibility(View container, boolean shown) {
        View v = container;
        while (v != null) {
            // Checks the given view itself first and stops at the nearest tagged ancestor. Without
            // one, nothing changes.
            if ("mrec_card".equals(v.getTag())) {
                v.setVisibility(shown ? View.VISIBLE : View.GONE);
                return;
            }
            ViewParent p = v.getParent();
            v = (p instanceof View) ? (View) p : null;
        }
    }

    /** Registra la visibilidad en el BaseFragment padre y reevalúa si es la pestaña actual. */
    public void setFragmentVisible(boolean isVisible) {
        // Stored even without a BaseFragment parent, so updateVisibility does not resend the same
        // value.
        lastVisible = isVisible;
        if (!(fragment.getParentFragment() instanceof BaseFragment)) {
            return;
        }
        BaseFragment base = (BaseFragment) fragment.getParentFragment();
        base.seenTabs.put(tabPosition, isVisible);
        if (tabPosition == BaseFragment.currentTab) {
            // Only the current tab refreshes. Removing first leaves at most one pending refresh.
            base.mainHandler.removeCallbacks(base.badgeRefresher);
            base.mainHandler.post(base.badgeRefresher);
        }
    }

    /** Quita el adView de su parent y lo añade centrado al container. */
    public void attachAdView(ViewGroup container) {
        // A view can have only one parent, and addView throws while it is still attached
        // elsewhere.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        container.removeAllViews();
        container.addView(adView, params);
    }

    /**
     * Guarda el contenedor y, si el fragmento está añadido y el flag remoto lo
     * activa, pide la carga del MREC a través del ConsentManager.
     */
    public void load(ViewGroup adContainer) {
        // Stored before the checks so destroy and the listener can still reach it when no ad is
        // requested.
        this.container = adContainer;
        if (adContainer == null || !fragment.isAdded() || fragment.getActivity() == null) {
            return;
        }
        Context ctx = appContext;
        if (ctx == null || com.bumptech.glide.f_2.j(ctx)) {
            return;
        }
        try {
            if (!"1".equals(resolveTabsFlag(ctx))) {
                return;
            }
        } catch (Throwable t) {
            return;
        }
        try {
            ConsentManager.getInstance(fragment.requireActivity()).whenConsentReady(new BannerAdLoader(1, this));
        } catch (Exception e) {
            Log.w("AdStrategy", "MREC de pesta\u00f1a no cargado: " + e);
        }
    }

    /** Visible si el anuncio cargó y el contenedor se ve con altura en pantalla. */
    public void updateVisibility() {
        boolean visibleNow = false;
        View fragmentView = this.container;
        if (this.visible && fragmentView != null && fragmentView.isShown()) {
            Rect bounds = new Rect();
            // False or zero height means the container is scrolled off or fully clipped.
            if (fragmentView.getGlobalVisibleRect(bounds) && bounds.height() > 0) {
                visibleNow = true;
            }
        }
        if (visibleNow == lastVisible) {
            return;
        }
        setFragmentVisible(visibleNow);
    }

    public void observeScroll() {
        // Registers at most once. Destroy clears the listener so a later call can register again.
        if (scrollListener != null) {
            return;
        }
        View v = container;
        if (v == null) {
            return;
        }
        scrollListener = new kc.e_2(1, this);
        scrollObserver = v.getViewTreeObserver();
        scrollObserver.addOnScrollChangedListener(scrollListener);
    }

    public MrecController(Fragment fragment, int tabPosition, String tabKey, String screenKey) {
        this.fragment = fragment;
        // Null when the fragment has no context, and load then returns early.
        this.appContext = fragment.getContext() == null ? null : fragment.getContext().getApplicationContext();
        this.tabPosition = tabPosition;
        this.adUnitId = "ca-app-pub-0000000000000000/0000000000";
        this.tabKey = tabKey;
        this.screenKey = screenKey;
    }

    /** On the tab's return: the ad view resumes and its visibility is checked again. */
    public void resume() {
        if (adView != null) {
            adView.resume();
        }
        if (container != null) {
            container.post(new ReloadRunnable(this, 1));
        }
    }

    public void destroy() {
        if (scrollListener != null) {
            // Removing a listener from a dead observer throws IllegalStateException.
            if (scrollObserver != null && scrollObserver.isAlive()) {
                scrollObserver.removeOnScrollChangedListener(scrollListener);
            }
            scrollListener = null;
            scrollObserver = null;
        }
        setCardVisibility(container, false);
        visible = false;
        // Resets lastVisible and tells the parent that the tab no longer shows an ad.
        setFragmentVisible(false);
        if (adView != null) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adView.destroy();
            adView = null;
        }
        container = null;
    }

}
