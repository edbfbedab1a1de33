/*
 * Shows a dialog for adding a number in a chosen category, with a free comment. onCreateDialog
 * inflates the layout, reads NumberToCoop from the fragment arguments and wires the cancel and set
 * buttons. It queues two text requests for the dialog text and the category list, both keyed by
 * the device language. The category response feeds populateCategories, which fills categories and
 * categoryNames and attaches them to categorySpinner. onStart sizes the window after it exists,
 * and setupTouchListeners puts one touch listener on every view except text fields.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.ClickHandler;
import app.ui.CoopNumberResponseListener;
import app.ui.NumberedText;
import app.ui.SpinnerSelectionListener;
import app.ui.VolleyErrorHandler;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

/**
 * This class manages the Cooperative number cases.
 */
public class AddCoopNumberDialog extends BaseDialogFragment
{
    public ArrayList categoryNames;
    public String categoriesUrl,addCoopTextUrl,countryCode, numberToCoop;
    public Integer categoryId;
    public TextView numberToCoopView;
    public ProgressBar progressBar;
    /**
     * Static, so the text view of the most recently created dialog is the one every instance
     * reaches.
     */
    public static TextView commentEditText;
    public Spinner categorySpinner;
    /**
     * Kept in the same order as categoryNames, so a spinner position indexes both lists.
     */
    public final ArrayList categories = new ArrayList();
    public String deviceId = null;
    public AnalysisEngine requestHelper;
    public String comment;
    public View rootView;

    /**
     * Initialize the layout of the dialog.
     * set the to be coopd number and prepare the category spinner
     *
     * @param bundle any existing information
     * @return the ready built dialog to show
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        getFragmentActivity()
                .getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE);
        // The interstitial is created only when the remote flag is on and the user has no in-app
        // purchase; onResume uses the same test.
        if (RemoteConfig.getInstance().getBoolean("INTERSITIAL_AD_ACTIVATION_ADD_NUMBER")&&!AdUtils.hasInAppPurchase(requireFragmentContext())){
                ((MainActivity) getFragmentActivity()).runRequest("ca-app-pub-0000000000000000/0000000000", false, "", false);
            }


        rootView = getFragmentActivity().getLayoutInflater().inflate(R.layout.addcoopnumber, null);

        requestHelper =AnalysisEngine.getInstance(getFragmentActivity(), getFragmentContext());
        numberToCoop =fragmentArguments.getString("NumberToCoop");
        countryCode = requestHelper.getCountryCode();
        // When the helper reports no country code, "US" is used.
        if (countryCode == null) {
            countryCode = "US";
        }
        TextView textViewcanceladdcoop = rootView.findViewById(R.id.textViewCancel);
        Button buttonsetaddcoop =  rootView.findViewById(R.id.buttonSetCoopNumber);
        commentEditText  = rootView.findViewById(R.id.EditTextComment);

        setupTouchListeners(rootView.findViewById(R.id.addcoopdialog));
        // Back-button cancel is allowed, while setCanceledOnTouchOutside(false) below still stops
        // outside touches from closing the dialog.
        dialogCancelable=true;
        if(fragmentDialog!=null) {
            fragmentDialog.setCancelable(true);
        }
        // Both buttons share one listener class and differ only in the byte argument.
        textViewcanceladdcoop.setOnClickListener(new  ClickHandler(this, 0));
        buttonsetaddcoop.setOnClickListener(new  ClickHandler(this, 1));

        categorySpinner =  rootView.findViewById(R.id.spinner);
        numberToCoopView =  rootView.findViewById(R.id.NumberToCoop);

        DialogBuilder builder = new DialogBuilder(getFragmentActivity(), R.style.RoundedBorderAlertDialog);
        builder.params.view = rootView;

        String language = "en";
        try {
            // Falls back to "en" if the default locale cannot be read; the result is sent as the
            // id_language query parameter of both requests.
            language = Locale.getDefault().getLanguage();
        } catch (Exception ignored) {
        }
        categoriesUrl = AnalysisEngine.baseUrl + "service.getcategories.php?id_language="+language+"&usr=YOUR_USER&psw=YOUR_PASSWORD";
        addCoopTextUrl = AnalysisEngine.baseUrl + "service.getaddcooptext.php?id_language="+language+"&usr=YOUR_USER&psw=YOUR_PASSWORD";

        numberToCoopView.setText(numberToCoop);

        categoryNames=new ArrayList();
        ArrayAdapter categoryAdapter = new ArrayAdapter(getFragmentActivity(), android.R.layout.simple_spinner_item);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        TextRequest stringRequest = new TextRequest(0, addCoopTextUrl,
                new CoopNumberResponseListener(this, 3),  new VolleyErrorHandler(this, 3));

        // Both requests are queued before the dialog is built, so their responses can arrive after
        // it is shown.
        AnalysisEngine.enqueueRequest(stringRequest, false);

        TextRequest categoryRequest = new TextRequest(0, categoriesUrl,
                new CoopNumberResponseListener(this, 0),  new TypedDispatcher(this,(byte)7));

        AnalysisEngine.enqueueRequest(categoryRequest, false);

        categorySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(0, this));
        requestHelper = AnalysisEngine.getInstance(getFragmentActivity(), getFragmentContext());
        Dialog dialog= builder.create();

        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    /**
     * Change the size of the dialog to 92% of the screen width
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog= fragmentDialog;
       if (dialog!=null){
            Window window = dialog.getWindow();
            if (window != null) {
                // Example: a 1080-pixel-wide display gives 1080 × 0.92 = 993.6, truncated to 993
                // pixels; the height wraps the content.
                int width = (int) (getFragmentResources().getDisplayMetrics().widthPixels * 0.92F);

                window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // Adjust-resize shrinks the window when the keyboard opens, so the comment field
                // and buttons stay reachable.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

        }
    }

    /**
     * Show a toast with the number when the add-number interstitial is active for this user.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (RemoteConfig.getInstance().getBoolean("INTERSITIAL_AD_ACTIVATION_ADD_NUMBER")&&!AdUtils.hasInAppPurchase(requireFragmentContext())){
                // The toast text is the localized prefix followed directly by the number, and
                // MainActivity.scheduleFollowup is then called with 1L.
                String commentText = getFragmentContext().getString(R.string.Toast_addmanually)+numberToCoop;
                Toast.makeText((MainActivity) getFragmentActivity(), commentText, Toast.LENGTH_LONG).show();
                ((MainActivity)getFragmentActivity()).scheduleFollowup(1L);
            }

    }


    /**
     * Fill the category spinner ArrayList with the values obtained remotely.
     * A broken entry is replaced by the general category and ends the list.
     * @param jsonCategories obtained from the server.
     */
    public final void populateCategories(JSONArray jsonCategories) {
            // Entries are added in server order. The first entry that cannot be read is replaced
            // by the general category with id 1, and the loop stops there. Example: if the second
            // of three entries lacks category_id, the lists end up as [first, general].
            for (int i = 0; i < jsonCategories.length(); i++) {
                NumberedText categoryObj = new NumberedText();
                try {
                    JSONObject object = jsonCategories.getJSONObject(i);
                    categoryObj.text = object.getString("category_name");
                    categoryObj.number = object.getInt("category_id");
                    categoryNames.add(categoryObj.text);
                    categories.add(categoryObj);
                } catch (Exception e) {
                    // Overwrites any name already read from the broken entry, so the fallback is
                    // always the localized general label.
                    categoryObj.text = getFragmentString(R.string.general);
                    categoryObj.number = 1;
                    categoryNames.add(categoryObj.text);
                    categories.add(categoryObj);
                    e.printStackTrace();
                    break;
                }
            }
            try {
                ArrayAdapter categoryAdapter = new ArrayAdapter(getFragmentActivity(), android.R.layout.simple_spinner_dropdown_item, categoryNames);
                categorySpinner.setAdapter(categoryAdapter);
            } catch (NullPointerException e) {
            }



    }

    /**
     * Walk through all the views in the dialog and set a touchListener on every view that is not a text field.
     *
     * @param view the view that will be checked for a touchListener
     */
    public final void setupTouchListeners(View view) {
        // Set up touch listener for non-text box views.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new DialogTouchListener(this,(byte)0));
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupTouchListeners(innerView);
            }
        }
    }

}
