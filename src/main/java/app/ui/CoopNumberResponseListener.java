package app.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.brivivan.ui.SharedHelper;
import app.device.DeviceInfo;
import app.verification.VerificationHelper;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

/**
 * kind 0 parses categories, 1 builds and sends the number, and 2 handles the server reply. Any
 * other value puts the raw response into the dialog.
 */
public final class CoopNumberResponseListener implements y2.g_2 {
    public final int kind;
    public final AddCoopNumberDialog fragment;

    public CoopNumberResponseListener(AddCoopNumberDialog fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void k(Object o) {
        String response = (String) o;
        switch (kind) {
            case 0 -> {
                AddCoopNumberDialog f = fragment;
                if (!f.C()) return;
                try {
                    JSONObject jObject = new JSONObject(response);
                    // A missing "Brivivan" key or a non-array value throws, and the catch
                    // calls f.m0().
                    JSONArray categories = jObject.getJSONArray("Brivivan");
                    AddCoopNumberDialog.loadCategories(f, categories);
                } catch (JSONException e) {
                    e.printStackTrace();
                    f.m0();
                }
            }
            case 1 -> {
                AddCoopNumberDialog f = fragment;
                if (!f.C()) return;
                // Dialog fields are read once into locals before the request is built.
                final String finalNumber = f.pendingText;
                String num = f.numberToCoop;
                final Integer categoryId = f.selectedCategoryId;
                final String comment = f.extraText;
                // With no number, no request is sent and only f.m0() runs.
                if (num != null) {
                    // Muestra la barra de progreso
                    f.progressBar = (ProgressBar) f.m().findViewById(R.id.progressBar);
                    if (f.progressBar != null) f.progressBar.setVisibility(View.VISIBLE);

                    // 1. Instancias
                    VerificationHelper helper = VerificationHelper.createInstance(f.q());
                    DeviceInfo deviceInfo = DeviceInfo.getInstance(f.q());

                    // 2. Número y país a enviar
                    String normalizedNumber;
                    String countryCode;

                    // Con prefijo internacional el país se deduce del propio número
                    if (VerificationHelper.startsWithInternationalPrefix(num)) {
                        String deviceCountry = deviceInfo.getCountryCode();

                        io.michaelrocks.libphonenumber.android.a_2 phoneUtil =
                                io.michaelrocks.libphonenumber.android.a_2.b((Context) helper.context);

                        countryCode = "";
                        try {
                            countryCode = phoneUtil.k(phoneUtil.s(num, VerificationHelper.normalizeRegion(deviceCountry)).a());
                        } catch (Exception ignored) {}

                        normalizedNumber = helper.formatNumber(num, countryCode);
                    } else {
                        // Número local:
                        normalizedNumber = num;
                        // Local numbers are sent unchanged, with the device's country.
                        countryCode = deviceInfo.getCountryCode();
                    }

                    // 3. Construcción de la URL
                    String url = "https://api.example/webservice/service.setnumber5.php?"
                            + "DeviceNumber=" + finalNumber
                            + "&Number=" + normalizedNumber
                            + "&id_Category=" + categoryId
                            + "&id_Country=" + countryCode
                            + "&Comment=" + Uri.encode(comment)
                            + "&usr=YOUR_WS_USER&psw=YOUR_WS_PASSWORD";

                    // 4. Envío al servidor (0 = GET)
                    y2.e_2 coopRequest = new z2.i_2(0, url,
                            new CoopNumberResponseListener(f, 2),
                            new VolleyErrorHandler(f, 2));
                    coopRequest.h = false;
                    // The reply is handled by this class with kind 2, and errors by
                    // VolleyErrorHandler with kind 2.
                    SpamServer.enqueueRequest(coopRequest, false);
                } else {
                    f.m0();
                }
            }
            case 2 -> {
                AddCoopNumberDialog f = fragment;
                if (!f.C()) return;

                // Detenemos la rueda de carga
                View progress = f.progressBar;
                // Hidden before parsing, so the spinner also stops on a malformed reply.
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }

                try {
                    JSONObject jObject = new JSONObject(response);
                    JSONObject brivivan = jObject.getJSONObject("Brivivan");
                    // A missing "allowed" throws into the catch. Both outcomes show the same
                    // message; only 1 logs COOP_NUMBER_UPLOAD.
                    int allowed = brivivan.getInt("allowed");

                    if (allowed == 1) {
                        showAddedMessage();
                        MainActivity.analytics.a(null, "COOP_NUMBER_UPLOAD");
                    } else {
                        showAddedMessage();
                    }

                    // Se cierra el diálogo siempre.
                    f.m0();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed gets the same visible outcome as a successful
                    // one.
                    showAddedMessage();
                    f.m0();
                }
            }
            default -> {
                AddCoopNumberDialog f = fragment;
                if (f.C()) {
                    ((TextView) f.dialogView.findViewById(R.id.textaddcoop)).setText(response);
                }
            }
        }
    }

    public void showAddedMessage() {
        AddCoopNumberDialog f = fragment;
        if (f.C()) {
            // forActivity is called first because showSnackbar takes no activity.
            SharedHelper.forActivity(f.m());
            SharedHelper.showSnackbar(f.x(R.string.CoopNumberAdded));
        }
    }
}
