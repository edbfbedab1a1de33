/*
 * Stands in for androidx.appcompat.app.AlertDialog.Builder under the invented name the app's
 * screens use: `params` is the parameter block, create()/show() build the dialog from it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public class DialogBuilder {
    public DialogParams params;
    public final int theme;

    public DialogBuilder(Context context) {
        this(context, 0);
    }

    public DialogBuilder(Context context, int theme) {
        // Keeps the given context as is; AlertDialog.Builder wraps it in a ContextThemeWrapper
        // with the resolved dialog theme.
        this.params = new DialogParams(context);
        this.theme = theme;
    }

    public DialogBuilder setTitle(int resId) {
        params.title = params.context.getText(resId);
        return this;
    }

    public DialogBuilder setMessage(int resId) {
        params.message = params.context.getText(resId);
        return this;
    }

    public DialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        return setPositiveButtonText(params.context.getText(resId), listener);
    }

    public DialogBuilder setPositiveButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        return this;
    }

    /** OK button (android.R.string.ok). */
    public DialogBuilder setOkListener(DialogInterface.OnClickListener listener) {
        return setPositiveButton(android.R.string.ok, listener);
    }

    public DialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        params.negativeButtonText = params.context.getText(resId);
        params.negativeButtonListener = listener;
        return this;
    }

    public DialogBuilder setNeutralButton(int resId, DialogInterface.OnClickListener listener) {
        params.neutralButtonText = params.context.getText(resId);
        params.neutralButtonListener = listener;
        return this;
    }

    public CtaDialog create() {
        CtaDialog dialog = new CtaDialog(params.context, theme);
        params.apply(dialog);
        dialog.setCancelable(params.cancelable);
        if (params.cancelable) dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public CtaDialog show() {
        CtaDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
