/*
 * Fills the value page of OnboardingActivity from the result of the onboarding scan, or skips it.
 * It first cancels the pending checkRunnable on the handler and claims the shared done flag, so
 * only the first run does the work. It then picks a case from the two spam flags and the caller
 * list. Case A builds up to three formatted caller lines, each with a label; case B builds up to
 * four lines of active protections from shared preferences and a feature flag. When a page can be
 * built, it replaces the page at valorBPage, refreshes that adapter item and moves there;
 * otherwise it logs why, refreshes the all-set item, hides the value page's indicator and jumps to
 * allSetPage.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;

import com.google.android.gms.internal.ads.ub;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import config.FeatureFlags;
import obvovia.brivivan.CustomBroadcastReceiver;
import obvovia.brivivan.LoQueHacemosPorTi;
import obvovia.brivivan.OnboardingActivity;
import obvovia.brivivan.Commercial400Helper;
import obvovia.brivivan.R;
import obvovia.brivivan.ValorPrimeraSesion;
import support.ValueLabel;
import unnamed.NumberAnalysis;
import unnamed.OnboardingPage;
import unnamed.PreferencesHelper;

public final class OnboardingValueRunnable implements Runnable {
    public final OnboardingActivity activity;
    public final Handler handler;
    /**
     * A pending callback on handler that run() cancels, but only while the activity is still
     * alive.
     */
    public final androidx.room.y_2 checkRunnable;
    /**
     * Shared with whoever else holds it; the first compareAndSet from false to true wins, so the
     * page is built at most once per flag.
     */
    public final AtomicBoolean done;
    public final ub result;
    public final boolean spamable;
    /**
     * Together with the caller count, these two flags select the case; spam_default is checked
     * first, so when it is false the result is SIN_PROTECCION whatever spamable is.
     */
    public final boolean spam_default;

    public OnboardingValueRunnable(OnboardingActivity onboardingActivity, Handler handler, androidx.room.y_2 checkTaskRunnable, AtomicBoolean doneFlag, ub scanResult, boolean spamable, boolean spamDefault) {
        this.activity = onboardingActivity;
        this.handler = handler;
        this.checkRunnable = checkTaskRunnable;
        this.done = doneFlag;
        this.result = scanResult;
        this.spamable = spamable;
        this.spam_default = spamDefault;
    }

    @Override
    public final void run() {
        OnboardingActivity onboardingActivity = this.activity;
        Handler handler = this.handler;
        androidx.room.y_2 runnable = this.checkRunnable;
        AtomicBoolean doneFlag = this.done;
        ub scanResult = this.result;
        boolean spamable = this.spamable;
        boolean spamDefault = this.spam_default;
        boolean active = OnboardingActivity.isActive;
        // A finishing or destroyed activity gets nothing: the callback stays posted and done stays
        // false, so a later run can still claim the work.
        if (onboardingActivity.isFinishing() || onboardingActivity.isDestroyed()) {
            return;
        }
        // The pending callback is cancelled first so that it can't start after this run; the flag
        // below still covers the case where it is already running.
        handler.removeCallbacks(runnable);
        if (doneFlag.compareAndSet(false, true)) {
            // Only a log event depends on this field; the case choice below uses the list in b
            // either way.
            if (!scanResult.a) {
                onboardingActivity.logEvent(null, "ONB_VALUE_LOG_UNREADABLE");
            }
            ArrayList caller_names = scanResult.b;
            ValorPrimeraSesion.Caso casoB = ValorPrimeraSesion.Caso.B;
            ValorPrimeraSesion.Caso casoNoSpamable = ValorPrimeraSesion.Caso.NO_SPAMABLE;
            ValorPrimeraSesion.Caso casoSinProteccion = ValorPrimeraSesion.Caso.SIN_PROTECCION;
            ValorPrimeraSesion.Caso casoA = ValorPrimeraSesion.Caso.A;
            int size = caller_names.size();
            // Case A lists the spam callers found in the log, case B lists the active protections
            ValorPrimeraSesion.Caso caso;
            // For example, spamDefault true, spamable true and three callers give A; the same
            // flags with no callers give B; spamDefault false gives SIN_PROTECCION even when there
            // are callers.
            if (!spamDefault) {
                caso = casoSinProteccion;
            } else if (!spamable) {
                caso = casoNoSpamable;
            } else if (size > 0) {
                caso = casoA;
            } else {
                caso = casoB;
            }
            if (caso == casoA && caller_names.isEmpty()) {
                caller_names = new ArrayList<>();
            }
            onCreate:
            {
                // Only A and B can show a page; the other two cases leave the labeled block and
                // take the skip path.
                if (caso == casoA || caso == casoB) {
                    ArrayList<OnboardingPage> onboardingItems = onboardingActivity.pages;
                    if (onboardingItems != null) {
                        int currentTutorialPage = onboardingActivity.valorBPage;
                        // A missing page list or an out-of-range valorBPage also leads to the skip
                        // path, which then reports nada_que_decir for A and B.
                        if (currentTutorialPage >= 0 && currentTutorialPage < onboardingItems.size()) {
                            SharedPreferences sharedPreferences = onboardingActivity.getSharedPreferences(PreferencesHelper.prefsName(onboardingActivity), Context.MODE_PRIVATE);
                            // Defaults to true. It picks the block or alert wording for the A
                            // footer and for the spam line in B.
                            final boolean useBlock = sharedPreferences.getBoolean("Eleccion_spam_bloquea", true);
                            OnboardingPage onboardingItem = onboardingActivity.pages.get(onboardingActivity.valorBPage);
                            int footerRes;
                            int titleRes;
                            int iconRes;
                            String[] lines;
                            String message;
                            if (caso == casoA) {
                                int callerCount = caller_names.size();
                                // With no callers there is nothing to list, so the page is
                                // skipped.
                                if (callerCount == 0) break onCreate;
                                // The body text counts every caller, while only the first three
                                // get a line of their own; with five callers the text says five
                                // and three lines are shown.
                                message = onboardingActivity.getResources().getQuantityString(R.plurals.onb_valor_a_body, callerCount, Integer.valueOf(callerCount));
                                int items = Math.min(callerCount, 3);
                                String[] callerLines = new String[items];
                                for (int i = 0; i < items; i++) {
                                    CallLogEntry entry = (CallLogEntry) caller_names.get(i);
                                    String caller = entry.number;
                                    // A null number becomes an empty line text; its label is still
                                    // worked out from the entry.
                                    if (caller == null) {
                                        caller = "";
                                    } else {
                                        // Formatting uses the device's country code in upper case;
                                        // a null result, a blank result or an exception keeps the
                                        // raw number, so a caller is never dropped.
                                        try {
                                            String countryIso = CustomBroadcastReceiver.getCountryIso(onboardingActivity);
                                            String formattedNumber = PhoneNumberUtils.formatNumber(caller, countryIso == null ? null : countryIso.toUpperCase(Locale.US));
                                            caller = (formattedNumber == null || formattedNumber.trim().isEmpty()) ? caller : formattedNumber;
                                        } catch (Exception e) {
                                        }
                                    }
                                    ValueLabel badge = null;
                                    try {
                                        // Label priority: a known category first, keyed usuario or
                                        // analisis by the entry's source; then the 400 check;
                                        // otherwise a call count of at least one, so a count of 0
                                        // still reads as one time.
                                        int categoryRes = NumberAnalysis.getCategoryLabelRes(entry.category);
                                        if (categoryRes != 0) {
                                            badge = new ValueLabel(onboardingActivity.getString(categoryRes), "usuario".equals(entry.source) ? "usuario" : "analisis");
                                        } else if (Commercial400Helper.isCommercial400Number(entry.number)) {
                                            badge = new ValueLabel(onboardingActivity.getString(R.string.Comercial400LogTitle), "400");
                                        } else {
                                            int times = Math.max(1, entry.count);
                                            badge = new ValueLabel(onboardingActivity.getResources().getQuantityString(R.plurals.onb_valor_a_veces, times, new Object[]{Integer.valueOf(times)}), "veces");
                                        }
                                    } catch (Exception e2) {
                                        // Any failure here leaves an empty label, which adds no
                                        // suffix and logs the bare ONB_VALUE_LABEL_ event.
                                        badge = new ValueLabel("", "");
                                    }
                                    if (!badge.text.isEmpty()) {
                                        caller = android.support.v4.media.session.a_2.m(caller, " · ", badge.text);
                                    }
                                    callerLines[i] = caller;
                                    // One analytics event per shown line, keyed by the label kind
                                    // in upper case, for example ONB_VALUE_LABEL_VECES.
                                    onboardingActivity.logEvent(null, "ONB_VALUE_LABEL_" + badge.key.toUpperCase(Locale.US));
                                }
                                iconRes = R.drawable.ic_warning_triangle;
                                lines = callerLines;
                                titleRes = R.string.onb_valor_a_title;
                                // The footer follows the block choice read before the branch.
                                footerRes = useBlock ? R.string.onb_valor_a_foot_block : R.string.onb_valor_a_foot_alert;
                            } else {
                                // Settings that cannot be read count as switched off
                                boolean spamNiceUi = true;
                                boolean activate_cooperative = false;
                                boolean rejectblacklistHidden = false;
                                boolean origenNumerosDesconocidos = false;
                                boolean comercial400Relevant = false;
                                boolean suspiciousEnabled = false;
                                try {
                                    SharedPreferences settings = onboardingActivity.getSharedPreferences(PreferencesHelper.prefsName(onboardingActivity), Context.MODE_PRIVATE);
                                    spamNiceUi = settings.getBoolean("Eleccion_spam_bloquea", true);
                                    // Known-spam protection counts as on if either of the two
                                    // switches is set.
                                    activate_cooperative = settings.getBoolean("Activate_COOP", false) || settings.getBoolean("ShowSPAMAlert", false);
                                    // Key mapping as read: Origen_desconegut drives the OCULTOS
                                    // line and Activat_blacklist drives LISTA_PROPIA.
                                    rejectblacklistHidden = settings.getBoolean("Origen_desconegut", false);
                                    origenNumerosDesconocidos = settings.getBoolean("Activat_blacklist", false);
                                    // The 400 line applies only when hasSpanishSim accepts the
                                    // device and the mode isn't off; a missing mode counts as
                                    // silence.
                                    comercial400Relevant = Commercial400Helper.hasSpanishSim(onboardingActivity) && !"off".equals(settings.getString("Comercial400_mode", "silence"));
                                    // If an exception is thrown, settings read before it keep
                                    // their values and the rest keep the defaults above.
                                    suspiciousEnabled = FeatureFlags.getInstance().getBoolean("SUSPICIOUS_NUMBERS_ACTIVATED");
                                } catch (Exception e4) {
                                }
                                // The order of the additions is the display order, and it also
                                // decides what the cap of four removes.
                                List<LoQueHacemosPorTi.Linea> lineas = new ArrayList<>();
                                if (activate_cooperative) {
                                    lineas.add(LoQueHacemosPorTi.Linea.SPAM_CONOCIDO);
                                }
                                if (rejectblacklistHidden) {
                                    lineas.add(LoQueHacemosPorTi.Linea.OCULTOS);
                                }
                                if (comercial400Relevant) {
                                    lineas.add(LoQueHacemosPorTi.Linea.COMERCIAL_400);
                                }
                                if (origenNumerosDesconocidos) {
                                    lineas.add(LoQueHacemosPorTi.Linea.LISTA_PROPIA);
                                }
                                if (suspiciousEnabled) {
                                    lineas.add(LoQueHacemosPorTi.Linea.SOSPECHOSOS);
                                }
                                // SUENAN_IGUAL is added only alongside at least one other line,
                                // and only when the block choice is off.
                                if (!spamNiceUi && !lineas.isEmpty()) {
                                    lineas.add(LoQueHacemosPorTi.Linea.SUENAN_IGUAL);
                                }
                                // Lines past the fourth are dropped from the end; with all six
                                // present, SUENAN_IGUAL and then SOSPECHOSOS are removed.
                                while (lineas.size() > 4) {
                                    lineas.remove(lineas.size() - 1);
                                }
                                if (lineas.isEmpty()) {
                                    break onCreate;
                                }
                                // Read outside the try block with silence as the default: silence
                                // and alert pick their own 400 wording, and any other value gives
                                // the block wording.
                                String comercial400Mode = sharedPreferences.getString("Comercial400_mode", "silence");
                                List<String> lineTexts = new ArrayList<>();
                                for (LoQueHacemosPorTi.Linea linea : lineas) {
                                    int lineRes;
                                    if (linea != null) {
                                        // Texts are mapped by the ordinal position in Linea, so
                                        // this switch must change together with any reordering of
                                        // that enum's constants.
                                        switch (linea.ordinal()) {
                                            case 0:
                                                lineRes = useBlock ? R.string.onb_valor_line_spam_block : R.string.onb_valor_line_spam_alert;
                                                break;
                                            case 1:
                                                lineRes = R.string.onb_valor_line_hidden;
                                                break;
                                            case 2:
                                                lineRes = "silence".equals(comercial400Mode) ? R.string.onb_valor_line_400_silence : "alert".equals(comercial400Mode) ? R.string.onb_valor_line_400_alert : R.string.onb_valor_line_400_block;
                                                break;
                                            case 3:
                                                lineRes = R.string.onb_valor_line_own_list;
                                                break;
                                            case 4:
                                                lineRes = R.string.onb_valor_line_suspicious;
                                                break;
                                            case 5:
                                                lineRes = R.string.onb_valor_line_same_ring;
                                                break;
                                            default:
                                                lineRes = 0;
                                                break;
                                        }
                                    } else {
                                        lineRes = 0;
                                    }
                                    // A zero resource, from a null or unmatched constant, adds no
                                    // text.
                                    if (lineRes != 0) {
                                        lineTexts.add(onboardingActivity.getString(lineRes));
                                    }
                                }
                                // If no text remains, the page is skipped rather than shown empty.
                                if (lineTexts.isEmpty()) {
                                    break onCreate;
                                }
                                message = onboardingActivity.getString(R.string.onb_valor_b_body);
                                lines = lineTexts.toArray(new String[0]);
                                titleRes = R.string.onb_valor_b_title;
                                footerRes = R.string.onboarding_spam_choice_footer;
                                // B passes icon resource 0, where A passes the warning triangle.
                                iconRes = 0;
                            }
                            ArrayList<OnboardingPage> pages = onboardingActivity.pages;
                            int pageIndex = onboardingActivity.valorBPage;
                            int imageRes = onboardingItem.imageRes;
                            int backgroundColor = onboardingItem.backgroundColor;
                            int surfaceColor = onboardingItem.surfaceColor;
                            int textDarkColor = onboardingItem.textDarkColor;
                            int textBodyColor = onboardingItem.textBodyColor;
                            int[] extraIds = new int[0];
                            // The page is replaced in place. It keeps the old item's image and
                            // colors, but not its bullet ids.
                            pages.set(pageIndex, new OnboardingPage(titleRes, 0, message, imageRes, backgroundColor, surfaceColor, textDarkColor, textBodyColor, extraIds, lines, iconRes, true, false, footerRes));
                            // The event names which case filled the page.
                            onboardingActivity.logEvent(null, caso == casoA ? "ONB_VALUE_SHOWN_A" : "ONB_VALUE_SHOWN_B");
                            OnboardingAdapter onboardingAdapter = onboardingActivity.pagerAdapter;
                            if (onboardingAdapter != null) {
                                // allSetShown is cleared on this path and set on the skip path;
                                // only the replaced position is rebound.
                                onboardingAdapter.allSetShown = false;
                                onboardingAdapter.notifyItemRangeChanged(onboardingActivity.valorBPage, 1, null);
                            }
                            onboardingActivity.goToPage(onboardingActivity.valorBPage);
                            // Returning here bypasses the skip path below.
                            return;
                        }
                    }
                }
            }
            // Reached by the NO_SPAMABLE and SIN_PROTECCION cases, and by A or B when no page
            // could be built; the motivo value says which.
            Bundle bundle = new Bundle();
            bundle.putString("motivo", caso == casoNoSpamable ? "not_spamable" : caso == casoSinProteccion ? "no_protection" : "nada_que_decir");
            onboardingActivity.logEvent(bundle, "ONB_VALUE_SKIPPED");
            OnboardingAdapter onboardingAdapter = onboardingActivity.pagerAdapter;
            if (onboardingAdapter != null) {
                onboardingAdapter.allSetShown = true;
                // Only the all-set item is rebound, because the value page's content is left as it
                // was.
                onboardingAdapter.notifyItemRangeChanged(onboardingActivity.allSetPage, 1, null);
            }
            // The indicator for the unused value page is hidden before moving past it to
            // allSetPage.
            onboardingActivity.hideIndicator(onboardingActivity.valorBPage);
            onboardingActivity.goToPage(onboardingActivity.allSetPage);
        }
    }
}
