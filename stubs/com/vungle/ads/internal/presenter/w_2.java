/*
 * Stand-in for the Vungle ads presenter under its obfuscated name (ads SDK, not served): its
 * dialog click hook does nothing, as no ad is ever shown.
 */
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class w_2 {
    public static void a(w_2 presenter, DialogInterface dialog, int which) {
    }
}
