/*
 * Stands in for androidx.appcompat.app.AlertDialog.Builder under B's obfuscated name: the same
 * builder as unnamed.DialogBuilder (the A name), with B's member map: c = the parameter block
 * (a j.f_2), a() = create, o = setTitle, j = setMessage, m = setPositiveButton,
 * k = setNegativeButton, l = setNeutralButton, p() = show.
 */
package androidx.room;

import android.content.Context;
import android.content.DialogInterface;

import unnamed.DialogBuilder;

public class o_2 extends DialogBuilder {
    public final j.f_2 c;

    public o_2(Context context) {
        this(context, 0);
    }

    public o_2(Context context, int theme) {
        super(context, theme);
        c = new j.f_2(context);
        params = c;
    }

    public j.i_2 a() {
        return create();
    }

    public o_2 o(int resId) {
        setTitle(resId);
        return this;
    }

    public o_2 j(int resId) {
        setMessage(resId);
        return this;
    }

    public o_2 m(int resId, DialogInterface.OnClickListener listener) {
        setPositiveButton(resId, listener);
        return this;
    }

    public o_2 k(int resId, DialogInterface.OnClickListener listener) {
        setNegativeButton(resId, listener);
        return this;
    }

    public o_2 l(int resId, DialogInterface.OnClickListener listener) {
        setNeutralButton(resId, listener);
        return this;
    }

    public j.i_2 p() {
        return show();
    }
}
