/*
 * Handles the string responses of server requests made by AddCoopNumberDialog, with kind choosing
 * the stage. Kind 0 parses the category list into the dialog. Kind 1 ignores its response, builds
 * the number-submission request and queues it with a kind-2 listener of this class. Kind 2 reads
 * the server verdict, shows a toast and closes the dialog. Any other kind writes the raw response
 * into a text view. Every branch checks f.A() first and does nothing when it is false.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.device.DeviceInfo;
import app.verification.VerificationHelper;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import unnamed.AddCoopNumberDialog;
import unnamed.AnalysisEngine;
import unnamed.UiHelper;

public final class CoopNumberResponseListener implements y2.g_2 {
    public final int kind;
    public final AddCoopNumberDialog fragment;

    public CoopNumberResponseListener(AddCoopNumberDialog fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void k(Object o) {
        // The y2.g_2 callback delivers an Object, and every kind expects it to be the response
        // body as a String.
        String response = (String) o;
        switch (kind) {
            case 0 -> {
                AddCoopNumberDialog f = fragment;
                if (!f.A()) return;
                try {
                    JSONObject jObject = new JSONObject(response);
                    // A missing "Brivivan" key or a non-array value throws, and the catch
                    // dismisses the dialog.
                    JSONArray categories = jObject.getJSONArray("Brivivan");
                    f.populateCategories(categories);
                } catch (JSONException e) {
                    e.printStackTrace();
                    f.dismiss();
                }
            }
            case 1 -> {
                AddCoopNumberDialog f = fragment;
                if (!f.A()) return;
                // These values come from dialog fields that must be set before this request runs.
                // categoryId is concatenated as-is, so it is sent as its decimal value.
                final String deviceId = f.deviceId;
                String num = f.numberToCoop;
                final Integer categoryId = f.categoryId;
                final String comment = f.comment;
                // With no number, no request is sent and only the dialog is dismissed.
                if (num != null) {
                    // Muestra la barra de progreso
                    f.progressBar = (ProgressBar) f.m().findViewById(R.id.progressBar);
                    if (f.progressBar != null) f.progressBar.setVisibility(View.VISIBLE);

                    // 1. Instancias
                    VerificationHelper helper = VerificationHelper.createInstance(f.p());
                    DeviceInfo deviceInfo = DeviceInfo.getInstance(f.p());

                    // 2. Número y país a enviar
                    String normalizedNumber;
                    String countryCode;

                    // Con prefijo internacional el país se deduce del propio número
                    if (VerificationHelper.startsWithInternationalPrefix(num)) {
                        String deviceCountry = deviceInfo.getCountryCode();

                        io.michaelrocks.libphonenumber.android.a_2 phoneUtil =
                                io.michaelrocks.libphonenumber.android.a_2.b((Context) helper.context);

                        // countryCode starts empty, so a parse failure leaves it empty, and
                        // formatNumber and the id_Country parameter both receive "".
                        countryCode = "";
                        try {
                            countryCode = phoneUtil.k(phoneUtil.s(num, VerificationHelper.normalizeRegion(deviceCountry)).getCountryCode());
                        } catch (Exception ignored) {}

                        normalizedNumber = helper.formatNumber(num, countryCode);
                    } else {
                        // Número local:
                        normalizedNumber = num;
                        // A local number is sent exactly as typed, and the country comes from the
                        // device.
                        countryCode = deviceInfo.getCountryCode();
                    }

                    // 3. Construcción de la URL
                    String url = AnalysisEngine.baseUrl + "service.setnumber5.php?"
                            + "DeviceNumber=" + Uri.encode(deviceId)
                            + "&Number=" + Uri.encode(normalizedNumber)
                            + "&id_Category=" + categoryId
                            + "&id_Country=" + Uri.encode(countryCode)
                            // The comment was URL-encoded when it was stored (ClickHandler).
                            + "&Comment=" + comment
                            + "&usr=YOUR_WS_USER&psw=YOUR_WS_PASSWORD";

                    // 4. Envío al servidor (0 = GET)
                    y2.e_2 coopRequest = new z2.i_2(0, url,
                            new CoopNumberResponseListener(f, 2),
                            new VolleyErrorHandler(f, 2));
                    coopRequest.h = false;
                    AnalysisEngine.enqueueRequest(coopRequest, false);
                } else {
                    f.dismiss();
                }
            }
            case 2 -> {
                AddCoopNumberDialog f = fragment;
                if (!f.A()) return;

                // Detenemos la rueda de carga
                View progress = f.progressBar;
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }

                try {
                    JSONObject jObject = new JSONObject(response);
                    JSONObject brivivan = jObject.getJSONObject("Brivivan");
                    // getJSONObject and getInt throw when the "Brivivan" object or its "allowed"
                    // field is missing. The catch then behaves like a rejected upload.
                    int allowed = brivivan.getInt("allowed");

                    // Both outcomes show the same toast. Only allowed == 1 logs the
                    // COOP_NUMBER_UPLOAD analytics event.
                    if (allowed == 1) {
                        showAddedMessage();
                        MainActivity.analytics.logEvent("COOP_NUMBER_UPLOAD", null);
                    } else {
                        showAddedMessage();
                    }

                    // Se cierra el diálogo siempre.
                    f.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply still shows the added message and closes the dialog, so
                    // the user sees the same result as on success.
                    showAddedMessage();
                    f.dismiss();
                }
            }
            default -> {
                AddCoopNumberDialog f = fragment;
                if (f.A()) {
                    ((TextView) f.rootView.findViewById(R.id.textaddcoop)).setText(response);
                }
            }
        }
    }

    /**
     * f.A() is checked again because this method can be called on its own, not only from the
     * kind-2 branch. UiHelper.withActivity is called before showToast.
     */
    public void showAddedMessage() {
        AddCoopNumberDialog f = fragment;
        if (f.A()) {
            UiHelper.withActivity(f.m());
            UiHelper.showToast(f.v(R.string.CoopNumberAdded));
        }
    }
}
