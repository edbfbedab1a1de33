package app.ui;

import android.net.Uri;
import android.view.View;

import unnamed.AddCoopNumberDialog;
import unnamed.AnalysisEngine;

/**
 * Unified OnClickListener for AddCoopNumberDialog buttons.
 *
 * Handles:
 *   - type 0: dismisses the dialog
 *   - other types: stores the encoded comment and registers the device
 */
public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final AddCoopNumberDialog fragment;

    public ClickHandler(AddCoopNumberDialog fragment, int id) {
        this.type = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
        case 0:
            fragment.dismiss();
            return;
        default:
        {
            // AddCoopNumberDialog.commentEditText is static and is read at click time.
            String text = AddCoopNumberDialog.commentEditText.getText().toString();
            AddCoopNumberDialog f = fragment;
            f.comment = text;
            // Stored URL-encoded, so "a b" becomes "a%20b".
            f.comment = Uri.encode(text);

            // The Android ID is kept in deviceId and sent as the imei parameter.
            f.deviceId = AnalysisEngine.getAndroidId();
            String uri = AnalysisEngine.baseUrl + "service.setorupdatedevice3.php?imei="
                    + f.deviceId + "&account=&id_country=" + f.countryCode
                    + "&usr=YOUR_USER&psw=YOUR_PASSWORD";
            // On success the request goes to CoopNumberResponseListener type 1. On failure it goes
            // to VolleyErrorHandler type 1, which reports the error and dismisses the dialog.
            y2.e_2 request = new z2.i_2(
                    0, uri,
                    new CoopNumberResponseListener(f, 1),
                    new VolleyErrorHandler(f, 1)
            );
            request.h = false;
            AnalysisEngine.enqueueRequest(request, false);
            return;
        }
        }
    }
}
