/*
 * Runs one action picked by the int a, with c and d as object inputs and b as an int input. The
 * general constructor takes a directly, and each of the other four fixes it (4, 7, 6 or 5) and
 * puts its arguments into the matching fields. Case 0 delivers or stores an activity result, case
 * 1 reports an intent-sender failure as a result, and case 6 notifies a list of init callbacks.
 * Any a without its own case, 2 included, uses the default, which casts c to BottomSheetBehavior.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one of several actions chosen by {@link #a}, using {@link #b}, {@link #c} and {@link #d}.
 */
public final class h_2 implements Runnable {
    public final int a;
    public final Object c;
    /**
     * Non-final int input: a request code in cases 0 and 1, an error code in 4, the argument to
     * a() in 5, a status in 6, and the value passed to L in the default.
     */
    public int b;
    public final Object d;

    /**
     * The order is position and then kind, which differs from the order the fields are declared
     * in.
     */
    public h_2(int position, int kind, Object payload, Object extra) {
        this.a = kind;
        this.c = payload;
        this.b = position;
        this.d = extra;
    }

    public h_2(int position, String extra, nb.c_2 payload) {
        this.a = 4;
        this.b = position;
        this.d = extra;
        this.c = payload;
    }

    public h_2(BottomSheetBehavior payload, View extra, int position) {
        this.a = 7;
        this.c = payload;
        this.d = extra;
        this.b = position;
    }

    public h_2(List list, int position, Throwable payload) {
        this.a = 6;
        // Fails at construction if the list is null and copies it, so later changes to the
        // caller's list do not change who is notified.
        x2.x_2.h(list, "initCallbacks cannot be null");
        this.d = new ArrayList(list);
        this.b = position;
        this.c = payload;
    }

    public h_2(final y7.t_2 extra, final int position, final Runnable payload) {
        this.a = 5;
        this.d = extra;
        this.b = position;
        this.c = payload;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                final i_2 registry = (i_2) this.c;
                final int position = this.b;
                final h.a_2 result = (h.a_2) this.d;
                final Object value = result.a;
                final String s = (String) registry.a.get(position);
                // With no key for this request code the result is dropped.
                if (s == null) {
                    return;
                }
                final g.d_2 callback = (g.d_2) registry.e.get(s);
                if (callback != null) {
                    final g.a_2 resultCallback = callback.a;
                    // Delivery happens only if remove succeeds, so each key's result reaches its
                    // callback at most once.
                    if (registry.d.remove(s)) {
                        resultCallback.a(value);
                    }
                } else {
                    // With no callback registered the value is kept in f under the key, and the
                    // key is removed from g.
                    registry.g.remove(s);
                    registry.f.put(s, value);
                }
                break;
            case 1:
                ((i_2) this.c).a(this.b, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.d));
                break;
            case 3:
                ((r.f_2) this.c).b_4.e(this.b, (Bundle)this.d);
                break;
            case 4: {
                final Bundle bundle = new Bundle();
                bundle.putInt("errorCode", this.b);
                bundle.putString("errorMessage", (String)this.d);
                final a5.e_2 listener = (a5.e_2) ((nb.c_2)this.c).a;
                // A null listener means the error is not reported.
                if (listener == null) {
                    break;
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    listener.O(bundle);
                    break;
                }
                catch (RemoteException ex) {
                    // A RemoteException from O is logged and not rethrown.
                    e5.h_2.d("RemoteException in HsdpPrewarmListener.onError", ex);
                    break;
                }
            }
            case 5:
                // The runnable runs only when a(b) returns true and it is non-null.
                if (((y7.t_2)this.d).a(this.b)) {
                    final Runnable runnable = (Runnable)this.c;
                    if (runnable != null) {
                        runnable.run();
                        break;
                    }
                    break;
                }
                break;
            case 6: {
                final ArrayList list = (ArrayList)this.d;
                final int size = list.size();
                final int status = this.b;
                int i = 0;
                // Status 1 calls onInitialized on each callback; any other status calls onFailed
                // with c. Example: status 0 with three callbacks gives three onFailed calls.
                if (status != 1) {
                    while (i < size) {
                        ((z0.g_2)list.get(i)).onFailed((Throwable)this.c);
                        ++i;
                    }
                    break;
                }
                while (i < size) {
                    ((z0.g_2)list.get(i)).onInitialized();
                    ++i;
                }
                break;
            }
            default:
                ((BottomSheetBehavior)this.c).L((View)this.d, this.b, false);
                break;
        }
    }
}
