/*
 * Builds a dialog for filing a number under a category. o0 inflates the addcoopnumber layout,
 * reads the number from the arguments, wires the cancel and submit handlers, and sends two GET
 * requests, one to the add-coop-text URL and one to the categories URL. loadCategories turns a
 * category JSON array into the parallel lists categories and categoryNames and binds the names to
 * the spinner. W sizes the window, and O and o0 share one feature-flag gate, so the interstitial
 * ad is loaded and shown under the same condition.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.room.o_2;
import config.FeatureFlags;
import ga.b_2;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public class AddCoopNumberDialog extends e1.k {

    /**
     * Set from the NumberToCoop argument in o0, then shown in num and appended to the toast in O.
     */
    public String numberToCoop;
    public Integer selectedCategoryId;

    public Spinner categorySpinner;
    public TextView num;
    /**
     * Filled by loadCategories in step with categoryNames, so index i holds the id for the name at
     * index i. Nothing here clears it, so a second load appends to the existing entries.
     */
    public final ArrayList categories = new ArrayList();
    public ArrayList categoryNames;
    public String countryCode;
    public ProgressBar pbar;
    public String categoriesUrl;
    public String addCoopTextUrl;
    public SpamServer helper;
    public String extraText;
    public View dialogView;
    public String pendingText = null;
    /**
     * Static, so it holds the comment field of the most recently built dialog and can be reached
     * without an instance.
     */
    public static TextView commentField;

    @Override
    public final void O() {
        super.O();

        // SHOW AD
        if (FeatureFlags.getInstance().getBoolean("INTERSITIAL_AD_ACTIVATION_ADD_NUMBER") && !com.bumptech.glide.f_2.j(c0())) {
            // The toast text is the Toast_addmanually string followed directly by the number, with
            // no separator.
            Toast.makeText(m(), q().getString(R.string.Toast_addmanually) + numberToCoop, Toast.LENGTH_LONG).show();
            ((MainActivity) m()).showInterstitialAd(1L);
        }
    }

    @Override
    public final void W() {
        super.W();

        // Size the dialog relative to the screen
        Dialog dialog = G0;
        if (dialog != null && dialog.getWindow() != null) {
            // Set dialog width relative to screen width
            int screenWidth = w().getDisplayMetrics().widthPixels;
            // The cast truncates, so on a 1080-pixel-wide screen 1080 × 0.92 = 993.6 gives a width
            // of 993 pixels.
            int dialogWidth = (int) (screenWidth * 0.92f); // 92% of screen width
            dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Transparent window background
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Resize mode lets the window shrink when the soft keyboard opens for the comment
            // field, rather than being overlapped by it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public final Dialog o0(final Bundle savedInstanceState) {

        final SharedPreferences m_prefs = m().getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE);

        // SHOW AD
        if (FeatureFlags.getInstance().getBoolean("INTERSITIAL_AD_ACTIVATION_ADD_NUMBER") && !com.bumptech.glide.f_2.j(c0())) {
            FirebaseAnalytics analytics = MainActivity.analytics;
            ((MainActivity) m()).loadInterstitialAd("YOUR_AD_UNIT_ID", false, "", false);
        }

        LayoutInflater inflater = m().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.addcoopnumber, null);
        Bundle extras = this.f;
        helper = SpamServer.getInstance(m(), q());

        // If the key is missing, Bundle.getString returns null, and numberToCoop stays null.
        numberToCoop = extras.getString("NumberToCoop");
        countryCode = helper.getCountryCode();
        if (countryCode == null) countryCode = "US";

        final TextView cancel = dialogView.findViewById(R.id.textViewCancel);
        final Button addCoopTextButton = dialogView.findViewById(R.id.buttonSetCoopNumber);
        commentField = dialogView.findViewById(R.id.EditTextComment);

        final View addCoopDialog = dialogView.findViewById(R.id.addcoopdialog);
        // Every view in the inflated tree gets the same b_2 listener except EditText fields.
        setupTouchListeners(addCoopDialog);

        B0 = true;
        Dialog dialog = G0;
        if (dialog != null) {
            dialog.setCancelable(true);
        }

        cancel.setOnClickListener(new ClickHandler(this, 0));
        addCoopTextButton.setOnClickListener(new ClickHandler(this, 1));

        categorySpinner = dialogView.findViewById(R.id.spinner);
        num = dialogView.findViewById(R.id.NumberToCoop);
        final o_2 builder = new o_2(m(), R.style.RoundedBorderAlertDialog);
        ((j.f_2) builder.c).s = dialogView;

        // The language code becomes id_language in both URLs. If reading it throws, en is kept.
        String lang = "en";
        try {
            lang = Locale.getDefault().getLanguage();
        } catch (final Exception e) {
        }

        categoriesUrl = "https://webservice.example/webservice/service.getcategories.php?id_language=" + lang;
        addCoopTextUrl = "https://webservice.example/webservice/service.getaddcooptext.php?id_language=" + lang;
        num.setText(numberToCoop);

        categoryNames = new ArrayList();
        final ArrayAdapter adapter = new ArrayAdapter(m(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Method 0 = GET
        z2.i_2 req0 = new z2.i_2(
                0, addCoopTextUrl, new CoopNumberResponseListener(this, 3), new VolleyErrorHandler(this, 3));
        // Both requests go out on every o0 call. Each listener and error handler receives this
        // dialog and a kind number: 3 for the text request and 0 for the category request.
        SpamServer.enqueueRequest(req0, false);

        final z2.i_2 req = new z2.i_2(0, categoriesUrl, new CoopNumberResponseListener(this, 0), new VolleyErrorHandler(this, 0));
        SpamServer.enqueueRequest(req, false);
        categorySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(0, this));
        helper = SpamServer.getInstance(m(), q());
        final Dialog addCoopDialogButton = builder.a();
        // Outside taps do not close the dialog, while setCancelable above still allows back-press
        // dismissal.
        addCoopDialogButton.setCanceledOnTouchOutside(false);

        return addCoopDialogButton;
    }

    // Sets the touch listener on this view and all its descendants, except EditText fields
    public final void setupTouchListeners(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new b_2(1, this));
        }

        // The walk is depth-first: a ViewGroup gets its own listener first, then each child is
        // visited in index order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                setupTouchListeners(child);
            }
        }
    }

    /**
     * The first element that fails to read adds a fallback entry (the general string, id 1) and
     * ends the loop. For [A, bad, C], the lists become [A, general] and C is dropped. An empty
     * array adds nothing, and the spinner gets an empty adapter.
     */
    public static void loadCategories(final AddCoopNumberDialog addCoopNumberDialog, final JSONArray jsonArray) {
        final ArrayList<NumberedText> categories = addCoopNumberDialog.categories;
        for (int i = 0; i < jsonArray.length(); ++i) {
            final NumberedText numberedText = new NumberedText();
            try {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                numberedText.text = jsonObject.getString("category_name");
                numberedText.number = jsonObject.getInt("category_id");
                addCoopNumberDialog.categoryNames.add(numberedText.text);
                categories.add(numberedText);
            } catch (final Exception ex) {
                numberedText.text = addCoopNumberDialog.x(R.string.general);
                numberedText.number = 1;
                addCoopNumberDialog.categoryNames.add(numberedText.text);
                categories.add(numberedText);
                ex.printStackTrace();
                break;
            }
        }
        try {
            // If categorySpinner is still null, the NullPointerException is caught, so the lists
            // are filled but nothing is shown.
            addCoopNumberDialog.categorySpinner.setAdapter(new ArrayAdapter(addCoopNumberDialog.m(), android.R.layout.simple_spinner_dropdown_item, addCoopNumberDialog.categoryNames));
        } catch (final NullPointerException ex2) {}
    }
}
