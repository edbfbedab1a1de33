/*
 * Hosts a tabbed ViewPager2 screen with a header toolbar, a recycled banner ad, premium-tab
 * analytics and a count badge on the tab at index 4. Static fields publish the live instance, the
 * pager, the current tab and a pending tab, so code outside any instance can switch pages through
 * selectTab. The inflating method reserves banner height, loads the ad and registers the
 * premium-status receiver. The view-setup method wires the pager, tabs and listeners and picks the
 * first page. The teardown methods pause, detach or destroy the ad and undo each registration. The
 * banner stays hidden on the premium tab (index 3) and on tabs marked in seenTabs.
 */
package obvovia.brivivan;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.lang.ref.WeakReference;

import app.brivivan.ui.FlagSupplier;
import app.listeners.CallbackMultiplexer;
import app.ui.BannerAdLoader;
import app.ui.FollowShareClickListener;
import app.ui.FragmentStateListener;
import app.ui.MainPagerAdapter;
import app.ui.PageSwitchRunnable;
import app.ui.PrefsChangeListener;

import unnamed.ActionRunnable;
import unnamed.AdLoader;
import unnamed.AdUtils;
import unnamed.CrashReporter;
import unnamed.PremiumAnalytics;
import unnamed.PremiumStatusReceiver;
import unnamed.RemoteConfig;

/**
 * Instance fields are reset in the teardown methods, while static fields outlive any single
 * instance.
 */
public class BaseFragment extends androidx.fragment.app.b {

    /**
     * A weak reference, so this static field never keeps a destroyed fragment alive. It is
     * replaced each time the view is set up.
     */
    public static WeakReference currentFragment = new WeakReference<>(null);
    /**
     * Set during view setup and never cleared, so it can point to the pager of an older view.
     */
    public static ViewPager2 viewPager = null;
    /**
     * Index 3 is treated as the premium tab by onPremiumTabChanged and by the resume path.
     */
    public static volatile int currentTab = 0;
    public static MainPagerAdapter pagerAdapter = null;
    /**
     * 0 means "none". A pending request for tab 0 therefore cannot be told apart from no request,
     * and setup falls back to currentTab.
     */
    public static int pendingTab = 0;

    // --- VISTAS ---
    public FrameLayout adContainer;

    // Una sola instancia del anuncio
    public AdView bannerAdView; // Guardaremos el anuncio aquí para reciclarlo

    /**
     * Nulled when the view is torn down. updateBlockingsBadge then returns early.
     */
    public TabLayout tabLayout;

    /**
     * Kept in a field so the same instance can be unregistered later. SharedPreferences holds
     * listeners only weakly, so without this reference it could be collected.
     */
    public PrefsChangeListener preferenceListener;

    // Necesario para saber si cambiamos a/desde Premium (tab == 3)
    public boolean premiumTabSelected = false;

    /**
     * Stops a second load request while one is already pending. Cleared in the view teardown and
     * in releaseBannerAd.
     */
    public boolean bannerLoading = false; // Evita peticiones duplicadas
    /**
     * Reset to null together with the banner. The shown code never reads it.
     */
    public Boolean bannerLoadedFlag = null; // Memoria del estado de carga
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Always removed before it is posted, so at most one copy waits in mainHandler's queue.
     */
    public final ActionRunnable badgeRefresher = new ActionRunnable(this, (byte) 3);

    // Pestañas en las que el banner se mantiene oculto.
    public final SparseBooleanArray seenTabs = new SparseBooleanArray();

    /**
     * Registered while the view is inflated and unregistered in the teardown that destroys the ad.
     */
    public final PremiumStatusReceiver premiumStatusReceiver = new PremiumStatusReceiver(this, (byte) 1);

    /**
     * Does nothing unless a live instance and a pager both exist. The index goes to the pager
     * unchecked.
     */
    public static void selectTab(int tab) {
        BaseFragment fragment = (BaseFragment) currentFragment.get();
        if (fragment != null) {
            if (viewPager != null) {
                viewPager.setCurrentItem(tab);
            }
        }
    }

    /**
     * Runs before the view setup method: it inflates the layout, reserves the banner height,
     * starts the ad load and registers the premium receiver.
     */
    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        Log.d("AdStrategy", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Infla el layout de este fragmento.
        View view = inflater.inflate(R.layout.fragment_base, container, false);

        // Preferencias
        m().getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE);

        // --- INICIALIZAR CONTENEDOR ---
        adContainer = view.findViewById(R.id.ad_view_container);

        // Reserva la altura del banner para que el contenido no salte al mostrarlo u ocultarlo
        if (adContainer != null && p() != null) {
            // Any failure while measuring is swallowed and leaves the container without a reserved
            // height.
            try {
                // Obtenemos el ancho de la pantalla en dp
                DisplayMetrics outMetrics = u().getDisplayMetrics();
                float density = outMetrics.density;
                float adWidthPixels = outMetrics.widthPixels;
                // Converts pixels to dp, truncating. For example, 1080 px at density 2.75 gives
                // 392 dp.
                int adWidth = (int) (adWidthPixels / density);

                // Tamaño del banner para ese ancho
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Z(), adWidth);
                // Forzamos al contenedor a tener esa altura mínima
                adContainer.setMinimumHeight(adSize.getHeightInPixels(Z()));
            } catch (Throwable ignored) {
            }
        }

        // --- CARGAR ANUNCIO ---
        loadBannerAd();

        // --- RECEPTOR DE PREMIUM ---
        try {
            // Uses the application context so that the unregister call, which uses the same
            // context, reaches the same helper instance.
            LocalBroadcastManager.getInstance(Z().getApplicationContext()).registerReceiver(premiumStatusReceiver,
                    new IntentFilter("obvovia.brivivan.ACTION_PREMIUM_STATUS_CHANGED"));
        } catch (Exception ignored) {
        }

        return view;
    }

    /**
     * Frees what the inflating method set up: the ad is destroyed and dropped, and both listeners
     * are unregistered.
     */
    @Override
    public final void K() {
        // Limpieza total del anuncio
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }

        // Quita el listener de preferencias para evitar fugas de memoria
        if (preferenceListener != null) {
            PreferenceManager.getDefaultSharedPreferences(Z())
                    .unregisterOnSharedPreferenceChangeListener(preferenceListener);
        }

        // Desconecta el receptor de Premium
        try {
            LocalBroadcastManager.getInstance(Z().getApplicationContext()).unregisterReceiver(premiumStatusReceiver);
        } catch (Exception ignored) {
        }

        Y = true;
    }

    /**
     * The banner is paused and detached but not destroyed, so a later inflation can reattach it
     * through loadBannerAd instead of requesting a new one.
     */
    @Override
    public final void L() {
        // 1. Apagar y desenganchar el banner
        if (bannerAdView != null) {
            bannerAdView.pause();

            // Quitar de la vista padre inmediatamente
            if (bannerAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerAdView.getParent()).removeView(bannerAdView);
            }
        }

        // 2. Limpiar referencias
        adContainer = null;
        tabLayout = null;

        // 3. Reseteos de lógica
        bannerLoading = false;
        // Drops any queued badge refresh, because the tab layout it would touch is gone.
        mainHandler.removeCallbacks(badgeRefresher);
        bannerLoadedFlag = null; // Borramos la memoria de estado
        Y = true;
    }

    /**
     * A close is always reported here, tagged "back" if the activity is finishing and "background"
     * otherwise.
     */
    @Override
    public final void Q() {
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        boolean fromBack = false;
        try {
            // A null activity or an exception leaves the tag as "background".
            fromBack = m() != null && m().isFinishing();
        } catch (Throwable ignored) {
        }
        PremiumAnalytics.trackClose(p(), "premium_tab", fromBack ? "back" : "background");
        Y = true;
    }

    /**
     * Counts a premium-tab session again on return if that tab is showing and the user is not
     * premium. It then resumes, reloads or releases the banner, and applies any tab number passed
     * in the arguments.
     */
    @Override
    public final void R() {
        Y = true;
        // Si ya estamos en Premium al volver, contar la sesion.
        if (currentTab == 3) {
            try {
                Context c0 = p();
                if (c0 != null && !AdUtils.isPremium(c0)) {
                    PremiumAnalytics.trackOpen(c0, "premium_tab", true);
                }
            } catch (Throwable ignored) {
            }
        }
        // Mostrar el banner al volver si está activado y el usuario no es Premium
        if (A() && RemoteConfig.getInstance().getBoolean("BANNER_AD_ACTIVATION") && !AdUtils.isPremium(Z())) {
            Log.d("AdStrategy", "mostro Banner Ad");
            // An existing banner is only resumed, and only when the current tab does not hide it.
            // A missing banner triggers a fresh load.
            if (bannerAdView != null) {
                // Solo se reanuda si la pestaña actual no oculta el banner.
                if (!shouldHideBanner()) {
                    bannerAdView.resume();
                }
            } else {
                // Si es NULL (porque venimos de onDestroyView), recargamos
                loadBannerAd();
            }
        } else {
            // Premium o banner desactivado: se libera el anuncio
            releaseBannerAd();
        }

        // A tab that MainActivity.onNewIntent chose while this screen was already built (a
        // notification tapped with the app open) is shown on return, as setup does on creation.
        if (pendingTab != 0 && viewPager != null) {
            viewPager.post(new PageSwitchRunnable(pendingTab));
            pendingTab = 0;
        }

        // Logica de navegacion por arguments (al volver de otra Activity)
        if (this.f != null && this.f.containsKey("tabNumber")) {
            int tabNumber = this.f.getInt("tabNumber", 0);
            // A value of 0 is ignored. Any other tab is switched to after 100 ms through the
            // static pager.
            if (tabNumber != 0) {
                viewPager.postDelayed(new PageSwitchRunnable(tabNumber), 100L);
            }
        }
    }

    /**
     * Publishes this instance, binds the header buttons, builds the pager and tabs, migrates the
     * seen counter, paints the badge and schedules the first page.
     */
    @Override
    public final void V(View view, Bundle savedInstanceState) {
        currentFragment = new WeakReference<>(this);
        // 1. Configurar la Toolbar
        Toolbar toolbar = view.findViewById(R.id.toolbar_main);
        m().x(toolbar);

        // 2. VINCULAR LOS CLICKS DE LA CABECERA
        View btnFollow = view.findViewById(R.id.btn_follow);
        btnFollow.setOnClickListener(new FollowShareClickListener(this, 0));

        View btnShare = view.findViewById(R.id.btn_share);
        btnShare.setOnClickListener(new FollowShareClickListener(this, 1));

        // 3. Configurar las Pestañas (Tabs) y ViewPager
        pagerAdapter = new MainPagerAdapter(this);

        viewPager = view.findViewById(R.id.view_pager);
        // Keeps one page on each side of the current one built.
        viewPager.setOffscreenPageLimit(1);

        // Si el adapter falla al cargarse, se sigue sin adapter y se reporta el error a mano.
        try {
            // If setAdapter throws, the pager is left without an adapter. The error is sent to
            // CrashReporter, and that call is itself guarded.
            viewPager.setAdapter(pagerAdapter);
        } catch (Throwable adapterError) {
            Log.e("BaseFragment", "setAdapter fallo (dispositivo sin simbolos de API 34): " + adapterError);
            try {
                CrashReporter.getInstance().recordException(adapterError);
            } catch (Throwable ignored) {
            }
        }

        // Swiping is off, so pages change only through tab taps or code.
        viewPager.setUserInputEnabled(false);

        // Detectar cambios de página
        viewPager.registerOnPageChangeCallback(new CallbackMultiplexer(2, this));

        // Vincular TabLayout con ViewPager2
        tabLayout = view.findViewById(R.id.tabs);
        // Links tabLayout to viewPager so the tabs and pages stay in step.
        new TabLayoutMediator(tabLayout, viewPager,
                new FlagSupplier(21)).attach();

        // Listener para cuando el usuario toca la pestaña
        FragmentStateListener tabListener = new FragmentStateListener(0, this);
        // The listener is added only if the list does not already hold an equal one.
        tabLayout.addOnTabSelectedListener(tabListener);

        // Migración única: si aún no existe la marca de "visto", lo ya acumulado se da por visto.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Z());
        // Runs only while "seen_blockings" is absent. It marks every existing block as seen, so
        // the badge starts at zero. For example, blockings 12 gives seen 12 and zero unseen.
        if (!prefs.contains("seen_blockings")) {
            prefs.edit().putInt("seen_blockings", prefs.getInt("blockings", 0)).apply();
        }

        // Listener de preferencias para saber cuándo cambia el conteo
        prefs.registerOnSharedPreferenceChangeListener(preferenceListener = new PrefsChangeListener(this));

        // Pintar el globo con el número ya acumulado (si lo hay)
        updateBlockingsBadge();

        // Una pestaña pendiente manda; si no hay, se vuelve a la pestaña actual.
        int tabToOpen = (pendingTab != 0) ? pendingTab : currentTab;
        // Posted so the switch runs after the pager has been laid out. For example, pendingTab 2
        // opens tab 2, and the next setup uses currentTab.
        viewPager.post(new PageSwitchRunnable(tabToOpen));
        pendingTab = 0;

        // Acción pendiente pedida por MainActivity al abrir
        if (MainActivity.openSuggestedNumber) {
            // The flag is cleared before posting, so the action runs once per request.
            MainActivity.openSuggestedNumber = false;
            view.post(new ActionRunnable(view, (byte) 4));
        }
    }

    // =====================================================================
    // LÓGICA DE LA PESTAÑA PREMIUM
    // =====================================================================

    public final void onPremiumTabChanged(int position) {
        // Reacts to a page change. Position 3 is the premium tab. A repeat of the current state
        // only refreshes the badge. A real change logs an open (for non-premium users) or a
        // "tab_change" close, then refreshes.
        boolean isPremiumTab = (position == 3);

        // Solo hacemos algo si hubo un cambio real de estado
        if (isPremiumTab == premiumTabSelected) {
            mainHandler.removeCallbacks(badgeRefresher);
            mainHandler.post(badgeRefresher);
            return;
        }
        premiumTabSelected = isPremiumTab;

        if (isPremiumTab) {
            // Entra en Premium
            try {
                Context c = p();
                if (c != null && !AdUtils.isPremium(c)) {
                    PremiumAnalytics.trackOpen(c, "premium_tab", true);
                }
            } catch (Throwable ignored) {
            }
        } else {
            // Sale de Premium
            PremiumAnalytics.trackClose(p(), "premium_tab", "tab_change");
        }

        mainHandler.removeCallbacks(badgeRefresher);
        mainHandler.post(badgeRefresher);
    }

    // Determina si el banner debe estar oculto
    public final boolean shouldHideBanner() {
        // Oculto en Premium o en las pestañas marcadas
        return (premiumTabSelected || seenTabs.get(currentTab, false));
    }

    // ---------------------------------------------------------------------
    // LÓGICA DE CARGA DE ANUNCIOS (sin crear lo que ya existe)
    // ---------------------------------------------------------------------
    public final void loadBannerAd() {
        // Nothing happens while A() is false or no container exists, for example after the view
        // has been torn down.
        if (!A() || adContainer == null) {
            return;
        }

        if (RemoteConfig.getInstance().getBoolean("BANNER_AD_ACTIVATION") && !AdUtils.isPremium(Z())) {
            Log.d("AdStrategy", "mostro Banner Ad");
            // An existing banner is reused and only moved into the current container.
            if (bannerAdView != null) {
                attachBannerAd();
                return;
            }

            // While a request is pending, further calls neither load nor attach.
            if (!bannerLoading) {
                bannerLoading = true;
                AdLoader.getInstance(Y()).load(new BannerAdLoader(0, this));
            }
        } else {
            releaseBannerAd();
        }
    }

    /**
     * A View can have only one parent, so the banner must leave its old one before addView. When
     * the current tab hides it, the banner is added but not made visible or resumed.
     */
    public final void attachBannerAd() {
        if (bannerAdView == null || adContainer == null) {
            return;
        }

        // 1. Sacar el anuncio de su padre actual
        if (bannerAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerAdView.getParent()).removeView(bannerAdView);
        }

        // 2. PONER EL ANUNCIO EN EL CONTENEDOR
        adContainer.removeAllViews(); // Limpiamos por seguridad antes de meter el nuevo
        adContainer.addView(bannerAdView);

        // 3. Mostrar y reanudar solo si la pestaña actual no lo oculta
        if (!shouldHideBanner()) {
            bannerAdView.setVisibility(View.VISIBLE);
            bannerAdView.resume();
        }
    }

    /**
     * Pauses, hides, detaches and destroys the banner, then resets the state, so the next
     * loadBannerAd starts a new request.
     */
    public final void releaseBannerAd() {
        // 1. DESTRUIR EL ANUNCIO
        if (bannerAdView != null) {
            bannerAdView.pause();           // 1. Stop Refresh
            bannerAdView.setVisibility(View.GONE);
            if (bannerAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerAdView.getParent()).removeView(bannerAdView);
            }
            bannerAdView.destroy();      // 3. Destroy Ad
        }

        // 2. Vaciar el contenedor
        if (adContainer != null) {
            adContainer.removeAllViews();
        }

        // 3. RESETEAR VARIABLES
        bannerAdView = null;
        bannerLoading = false;
        bannerLoadedFlag = null;
    }

    // Actualiza el número del globo (Badge) de la pestaña de bloqueos
    public final void updateBlockingsBadge() {
        // Skips the update when the tabs are gone, A() is false or there is no context.
        if (tabLayout == null || !A() || p() == null)
            return;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(p());
        // Bloqueos aún no vistos: se descuenta la marca de "visto".
        int unseen = prefs.getInt("blockings", 0) - prefs.getInt("seen_blockings", 0);

        // Buscar la pestaña 4 y ponerle el globo
        TabLayout.Tab tab = tabLayout.getTabAt(4);

        if (tab != null) {
            BadgeDrawable badge = tab.getOrCreateBadge();

            // For example, blockings 15 and seen_blockings 12 show 3. Zero or negative hides the
            // badge.
            if (unseen > 0) {
                // 1. Forzar visibilidad
                badge.setVisible(true);

                // 2. Ponerle el número
                int number = Math.max(0, unseen);
                badge.setNumber(number);

                // 3. Color del globo
                int accentColor = p().getColor(R.color.onboarding_accent);
                badge.setBackgroundColor(accentColor);

                // 4. Color del texto: blanco
                int textColor = p().getColor(R.color.white);
                badge.setBadgeTextColor(textColor);
            } else {
                // Hides the badge. Nothing happens when the tab at index 4 does not exist.
                badge.setVisible(false);
                // Oculto: se vuelve también al número por defecto.
                badge.clearNumber();
            }
        }
    }

}
