/*
 * Runs one action on the stored target b, picked by the int a when run() is called. Both fields
 * are final and set once in the constructor, so an instance always does the same thing each time
 * it runs. Each case casts b to its own type, so the target must match the selector or run()
 * throws ClassCastException. Values 0 to 28 each have a case, and every other value goes to the
 * billing-failure branch. Most cases make one call on the target, while a few read and then clear
 * fields on it so that a pending value is used only once.
 */
package androidx.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.f0_2;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.io.File;
import java.util.ArrayList;

import le.u0_2;

import oc.a1_2;
import oc.p2_2;
import oc.s3;
import oc.t3_2;

import obvovia.brivivan.AvisosDeConfiguracion$Aviso;
import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.CallStateListener;
import obvovia.brivivan.CarruselDeAvisosPreference;
import obvovia.brivivan.ContactList;
import obvovia.brivivan.CustomBroadcastReceiver;
import obvovia.brivivan.DisplayList;
import obvovia.brivivan.LogCursor;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

import app.ui.AddNumberClick;
import app.ui.BillingCallback2;
import app.ui.CancelAction;
import app.ui.ItemClickHandler;
import app.ui.LookupFragment;
import app.ui.MrecController;
import app.ui.MrecListener;
import app.ui.PaywallTracker;
import app.ui.ViewClickDispatcher;

/**
 * Runs one of several actions on {@link #b}, chosen by {@link #a}.
 */
public final class d_2 implements Runnable {
    /**
     * Selects the case in run(); any value outside 0 to 28, negative ones included, reaches the
     * default branch.
     */
    public final int a;
    /**
     * Must have the type that the selected case casts to; only case 4 tests it for null before
     * use.
     */
    public final Object b;

    public d_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        // Only case 16 uses this, as the new value of its flag.
        boolean result = false;
        switch (kind) {
            case 0:
                ((n_2) this.b).invalidateOptionsMenu();
                return;
            case 1:
                m_2 connectionListener = (m_2) this.b;
                Runnable runnable = connectionListener.b;
                // Runs the stored runnable and then clears it, so a later run of this case finds
                // null and does nothing.
                if (runnable != null) {
                    runnable.run();
                    connectionListener.b = null;
                    return;
                }
                return;
            case 2:
                p_2.a((p_2) this.b);
                return;
            case 3:
                f0_2 lifecycleOwner = (f0_2) this.b;
                androidx.lifecycle.t_2 registry = lifecycleOwner.f;
                int counter = lifecycleOwner.b;
                // A zero counter b marks c and dispatches ON_PAUSE; ON_PAUSE goes out before
                // ON_STOP below. Example: with b=0 and a=0, both events fire and d becomes true;
                // with b=1, a=0 and c already true, only ON_STOP fires.
                if (counter == 0) {
                    lifecycleOwner.c = true;
                    registry.d(Lifecycle$Event.ON_PAUSE);
                }
                // This reads c after the step above may have set it, so one run can send both
                // events in order.
                if (lifecycleOwner.a == 0 && lifecycleOwner.c) {
                    registry.d(Lifecycle$Event.ON_STOP);
                    lifecycleOwner.d = true;
                    return;
                }
                return;
            case 4:
                u0_2 job = (u0_2) this.b;
                // Calls g with null only when a target exists; a null target makes this case a
                // no-op.
                if (job != null) {
                    job.g(null);
                    return;
                }
                return;
            case 5:
                com.vungle.ads.internal.load.i_2.i((com.vungle.ads.internal.load.i_2) this.b);
                return;
            case 6:
                ((CarouselLayoutManager) this.b).o0();
                return;
            case 7:
                ((com.google.android.material.timepicker.e_2) this.b).g();
                return;
            case 8:
                androidx.fragment.app.b_2 fragment = (androidx.fragment.app.b_2) this.b;
                // Passes d to n and then clears it, so the same value is never handed over twice.
                fragment.p0.e.n(fragment.d);
                fragment.d = null;
                return;
            case 9:
                com.vungle.ads.internal.omsdk.c_2.a((com.vungle.ads.internal.omsdk.c_2) this.b);
                return;
            case 10:
                com.vungle.ads.internal.session.b_2.b((File) this.b);
                return;
            case 11:
                com.vungle.ads.internal.ui.x_2 adWidget = (com.vungle.ads.internal.ui.x_2) this.b;
                com.vungle.ads.internal.ui.x_2.a(true, adWidget);
                return;
            case 12:
                com.vungle.ads.internal.ui.view.g_2.a((com.vungle.ads.internal.ui.view.g_2) this.b);
                return;
            case 13:
                ((j9.a_2) this.b).onSuccess();
                return;
            case 14:
                com.vungle.ads.internal.util.y_2.b((be.a_2) this.b);
                return;
            case 15:
                za.n_2 worker = (za.n_2) this.b;
                ((o4.i_2) ((p4.b_2) worker.e)).K(new androidx.work.impl.m_2(14, worker));
                return;
            case 16:
                oa.l_2 flags = (oa.l_2) this.b;
                // b stays true only if it was true and c is false, and it is never raised from
                // false to true. Example: b=true, c=true gives false; b=false gives false whatever
                // c is.
                if (flags.b && !flags.c) {
                    result = true;
                }
                flags.b = result;
                return;
            case 17:
                oc.g_2 holder = (oc.g_2) this.b;
                j7.j_2 pending = holder.d;
                // g is called only when a pending value exists and neither c nor b is set on its
                // signals object.
                if (pending != null) {
                    com.google.android.gms.ads.nonagon.signalgeneration.y_2 signals = (com.google.android.gms.ads.nonagon.signalgeneration.y_2) pending.b;
                    if (!signals.c && !signals.b) {
                        pending.g();
                    }
                }
                // Cleared in every path, including when no pending value existed.
                holder.c = null;
                return;
            case 18:
                ((p2_2) this.b).e();
                return;
            case 19:
                t3_2 tracker = ((s3) this.b).e;
                tracker.b.a(new a1_2(10, tracker));
                return;
            case 20:
                BaseFragment fragment2 = (BaseFragment) this.b;
                // Does nothing unless C() returns true.
                if (!fragment2.C()) {
                    return;
                }
                boolean hideBanner = fragment2.shouldHideBanner();
                Boolean bool = fragment2.bannerVisible;
                // Acts only when the decision is new (null), has changed, or should show while no
                // ad view exists yet. Example: a stored false, hideBanner false and a null adView
                // still pass, so a banner gets loaded.
                if (bool == null || bool.booleanValue() != hideBanner || (fragment2.adView == null && !hideBanner)) {
                    // Stores the latest hideBanner decision so that repeated runs with the same
                    // decision are skipped.
                    fragment2.bannerVisible = Boolean.valueOf(hideBanner);
                    Log.d("AdStrategy", "banner " + (hideBanner ? "escondido" : "devuelto") + " (pestaña " + BaseFragment.currentTab + ")");
                    View view = fragment2.adContainer;
                    if (view != null) {
                        // 8 is View.GONE and 0 is View.VISIBLE.
                        view.setVisibility(hideBanner ? 8 : 0);
                    }
                    // With no ad view it only loads one when showing; with one it calls c() and
                    // hides it, or makes it visible and then calls d().
                    if (fragment2.adView == null) {
                        if (!hideBanner) {
                            fragment2.loadBannerAd();
                            return;
                        }
                        return;
                    } else if (hideBanner) {
                        fragment2.adView.c();
                        fragment2.adView.setVisibility(8);
                        return;
                    } else {
                        fragment2.adView.setVisibility(0);
                        fragment2.adView.d();
                        return;
                    }
                }
                return;
            case 21:
                CarruselDeAvisosPreference carruselDeAvisosPreference = (CarruselDeAvisosPreference) this.b;
                try {
                    int width = carruselDeAvisosPreference.avisosPager.getWidth();
                    // Before layout the width is 0, and measuring against it would give useless
                    // heights, so the pager is left as it is.
                    if (width > 0) {
                        // Inflated once without attaching to the pager and reused to measure each
                        // notice in turn.
                        View inflate = LayoutInflater.from(carruselDeAvisosPreference.a).inflate(R.layout.item_aviso_configuracion, (ViewGroup) carruselDeAvisosPreference.avisosPager, false);
                        TextView textView = (TextView) inflate.findViewById(R.id.aviso_titulo);
                        TextView textView2 = (TextView) inflate.findViewById(R.id.aviso_cuerpo);
                        ArrayList arrayList = carruselDeAvisosPreference.avisos;
                        int size = arrayList.size();
                        int index = 0;
                        int maxHeight = 0;
                        // Measures every notice so the pager is as tall as the tallest one.
                        while (index < size) {
                            Object obj = arrayList.get(index);
                            index++;
                            AvisosDeConfiguracion$Aviso avisosDeConfiguracion$Aviso = (AvisosDeConfiguracion$Aviso) obj;
                            // Ordinal 2 gets one title string and every other ordinal gets the
                            // other.
                            textView.setText(avisosDeConfiguracion$Aviso.ordinal() != 2 ? R.string.CallScreeningRoleBannerTitle : R.string.AlertsBlockedBannerTitle);
                            textView2.setText(CarruselDeAvisosPreference.bannerSummaryResId(avisosDeConfiguracion$Aviso));
                            // Exact width with an unspecified height yields each notice's natural
                            // height at the pager's width.
                            inflate.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                            maxHeight = Math.max(maxHeight, inflate.getMeasuredHeight());
                        }
                        // An empty list leaves maxHeight at 0, and the height is written only when
                        // it differs, which avoids a needless relayout.
                        if (maxHeight > 0) {
                            ViewGroup.LayoutParams layoutParams = carruselDeAvisosPreference.avisosPager.getLayoutParams();
                            if (layoutParams != null && layoutParams.height != maxHeight) {
                                layoutParams.height = maxHeight;
                                carruselDeAvisosPreference.avisosPager.setLayoutParams(layoutParams);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    com.bumptech.glide.c_2.a("CarruselDeAvisos/altura", th);
                    return;
                }
            case 22:
                ContactList contactList = (ContactList) this.b;
                // O(100L) is called only when the flag is on and j(...) returns false for c0().
                if (ob.b_2.e().c("INTERSITIAL_AD_ACTIVATION_ADD_NUMBER") && !com.bumptech.glide.f_2.j(contactList.c0())) {
                    contactList.mainActivity.O(100L);
                    return;
                }
                return;
            case 23:
                ((CallStateListener) this.b).getClass();
                CustomBroadcastReceiver.screeningReason();
                return;
            case 24:
                ItemClickHandler itemClickHandler = (ItemClickHandler) this.b;
                DisplayList displayList = (DisplayList) itemClickHandler.target;
                n4.a_2 upgradeAction = new n4.a_2(7);
                // Nothing happens when m() returns null; otherwise one dialog is built with
                // upgrade and decline buttons plus a cancel listener.
                if (displayList.m() != null) {
                    j.i_2 dialog = new androidx.room.o_2(displayList.m(), R.style.RoundedBorderAlertDialog).a();
                    View inflate2 = LayoutInflater.from(displayList.m()).inflate(R.layout.dialog_premium_cta, (ViewGroup) null);
                    dialog.f(inflate2);
                    inflate2.findViewById(R.id.btn_premium_upgrade).setOnClickListener(new ViewClickDispatcher(dialog, upgradeAction, 3));
                    inflate2.findViewById(R.id.btn_premium_no).setOnClickListener(new ViewClickDispatcher(displayList, 4, dialog));
                    dialog.setOnCancelListener(new CancelAction(2, displayList));
                    Context context = displayList.q();
                    // The feature is set before logPaywallShown runs, and the dialog is shown only
                    // after the log call.
                    PaywallTracker.currentFeature = "wildcard";
                    PaywallTracker.logPaywallShown(context, "premium_cta_dialog", true);
                    dialog.show();
                    return;
                }
                return;
            case 25:
                LogCursor logCursor = ((AddNumberClick) this.b).cursor;
                // Same flag and j(...) check as case 22, but here the steps that follow run in
                // either case.
                if (ob.b_2.e().c("INTERSITIAL_AD_ACTIVATION_ADD_NUMBER") && !com.bumptech.glide.f_2.j(logCursor.c0())) {
                    logCursor.mainActivity.O(100L);
                }
                // Set to 2 whether or not the ad step ran, and before c() is called on the result
                // of j.
                BaseFragment.pendingTab = 2;
                y7.u_2.j(logCursor.f0_3).c();
                return;
            case 26:
                // Switches the static pager to page 3 only when rootView is non-null.
                if (((BaseFragment) ((LookupFragment) this.b).rootView) != null) {
                    BaseFragment.viewPager.setCurrentItem(3);
                    return;
                }
                return;
            case 27:
                ((MainActivity) ((io.grpc.okhttp.internal.e_2) this.b).b).D();
                return;
            case 28:
                MrecController controller = (MrecController) ((MrecListener) this.b).controller;
                // h() runs before f() on the same controller.
                controller.h();
                controller.f();
                return;
            default:
                // Catches every selector not listed above; it logs the failure and calls B0 on the
                // owner.
                BillingCallback2 billingCallback2 = (BillingCallback2) this.b;
                billingCallback2.getClass();
                Log.e("Subscription", "Billing failed.");
                billingCallback2.owner.B0();
                return;
        }
    }
}
