/*
 * A click handler that does one of two jobs, picked by the integer it was built with, and reads
 * its three untyped slots as that job's arguments. With type 0 it runs a dismiss Runnable and logs
 * a tap event that carries only the surface name. It then opens MainActivity on the
 * suspicious-report screen with the number already filled in. With any other type it hides a
 * warning view, sends "correct" feedback for the analysis and reports the fragment's number as
 * spam. Each failure in these steps is caught and logged, except the feedback call.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import logging.Logger2;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.NumberDetails;
import unnamed.AnalysisEngine;
import unnamed.NumberAnalysis;

public final class ActionClickListener3 implements View.OnClickListener {

    /**
     * 0 selects the open-report branch. Every other value, including negatives, falls to the
     * spam-report branch.
     */
    public final int type;

    /**
     * The meaning of these three slots depends on type. For 0 they are a Runnable, a Context and
     * the number String. Otherwise they are a NumberDetails, the warning View and a
     * NumberAnalysis. A mismatched pairing throws ClassCastException at click time, not at
     * construction.
     */
    public final Object subject;
    public final Object target;
    public final Object payload;

    public ActionClickListener3(final int type, final Object a, final Object b, final Object c) {
        this.type = type;
        this.subject = a;
        this.target = b;
        this.payload = c;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                Runnable dismiss = (Runnable)subject;
                final Context appctx = (Context)target;
                final String numero = (String)payload;
                // The dismiss runs first, so the warning closes even when analytics or the
                // activity launch fails later.
                dismiss.run();
                // Evento de analytics al abrir el informe desde el aviso de
                // sospecha: solo se envia la superficie, nunca el numero.
                try {
                    final FirebaseAnalytics ta = MainActivity.analytics;
                    if (ta != null) {
                        final Bundle tb = new Bundle();
                        tb.putString("surface", "overlay");
                        ta.logEvent("SUSPICIOUS_WARNING_TAPPED", tb);
                    }
                } catch (final Exception ignore) {} // el analytics no debe impedir abrir el informe
                try {
                    // Abre MainActivity en el flujo de informe con el numero
                    // sospechoso prellenado
                    final Intent appIntent = new Intent(appctx, MainActivity.class);
                    // NEW_TASK lets startActivity work from a non-Activity context. CLEAR_TOP with
                    // SINGLE_TOP reuses a MainActivity already on top of its task, handing it the
                    // new intent instead of stacking a second copy.
                    appIntent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    appIntent.putExtra("fragment", "SuspiciousReport");
                    appIntent.putExtra("suspiciousNumber", numero);
                    appctx.startActivity(appIntent);
                } catch (Exception e) {
                    // A failed launch is only logged, so the click ends with the warning dismissed
                    // and no screen opened.
                    Logger2.logError(e, "no se pudo abrir el informe: ", "CustomBroadcastReceiver");
                }

                break;
            }
            default: {
                final NumberDetails fragment = (NumberDetails) this.subject;
                final View warning = (View) this.target;
                final NumberAnalysis analysis = (NumberAnalysis) this.payload;
                // The warning is hidden before the feedback and report calls, so it disappears
                // even if the report throws.
                warning.setVisibility(View.GONE);

                NumberDetails.sendSuspiciousFeedback("correct", analysis);

                try {
                    // The reported number comes from the fragment's spamNumber, not from the
                    // NumberAnalysis in the payload.
                    AnalysisEngine.getInstance(fragment.m(), fragment.p()).reportAsSpam(fragment.spamNumber.phoneNumber);
                } catch (Exception e) {
                    Logger2.logError(e, "no se pudo abrir el reporte: ", "NumberDetails");
                }
                break;
            }
        }
    }
}
