/*
 * Handles clicks in three ways, chosen by the kind fixed at construction. Kinds 0 and 1 navigate
 * from a NumberDetails screen, to the add-manually screen and to comments for its SpamNumber
 * respectively. Any other kind dismisses an e_2 display for an activity. The types of target and
 * view depend on kind, so each branch casts them, and a mismatched pairing fails with
 * ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.internal.ads.ah0;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks$InAppMessagingDismissType;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.collections.a_2;

import ea.n_2;
import ff.d_2;
import ga.e_2;
import n1.x_2;
import app.torrifen.u_2;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.NumberDetails;
import obvovia.brivivan.R;
import obvovia.brivivan.SpamNumber;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final KeyEvent.Callback view;

    public ClickHandler2(Object target, KeyEvent.Callback view, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                Log.v("Lookup", "menuTextView2 clicked");
                x_2 navController = u_2.j((View) this.view);
                a_2.v();
                final Bundle bundle = d_2.b(Arrays.copyOf(new Pair[0], 0));
                // The number travels through the static MainActivity.manualAddNumber rather than
                // the empty bundle, so it must be set before navigate.
                MainActivity.manualAddNumber = ((NumberDetails) this.target).spamNumber.number;
                navController.a(R.id.action_NumberDetailsFragment_to_AddManuallyFragment, bundle);
                break;
            }
            case 1: {
                Log.v("Lookup", "menuTextView3 coicked");
                x_2 navController = u_2.j((View) this.view);
                final SpamNumber spamNumber = ((NumberDetails) this.target).spamNumber;
                navController.b(new ActionNumberDetailsToComments(spamNumber));
                break;
            }
			default: {
                e_2 display = (e_2) this.target;
                final n_2 callbacks = display.k;
                // The callbacks are notified of a CLICK dismissal before k is cleared below. After
                // c(activity) runs, both j and k are set to null, so the display keeps neither
                // reference.
                if (callbacks != null) {
                    ((ah0) callbacks).h(FirebaseInAppMessagingDisplayCallbacks$InAppMessagingDismissType.CLICK);
                }
                Activity activity = (Activity) this.view;
                ia.d_2.a("Dismissing fiam");
                display.c(activity);
                display.j = null;
                display.k = null;
                break;
            }
        }
    }
}
