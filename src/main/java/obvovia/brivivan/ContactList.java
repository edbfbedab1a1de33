package obvovia.brivivan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.Pair;

import n1.x_2;

import app.ui.BlockListWriter;
import app.ui.SpamServer;
import app.ui.CheckedChangeListener;

import r7.i_2;

import f0.f_2;
import ff.d_2;
import ob.b_2;
import app.torrifen.Helpers;
import utils.NavigationUtils;

/**
 * Registers itself in Y as the click listener of the three buttons, so onClick tells them apart by
 * view id.
 */
public class ContactList extends Fragment implements View.OnClickListener {

    public Context appContext;
    /**
     * Bound in Y; checked means blacklist (mode 0) and unchecked means whitelist (mode 1).
     */
    public Switch blackOrWhiteSwitch;
    public View rootView;
    public MainActivity mainActivity = null;
    /**
     * Its visibility is set only in Y, visible in whitelist mode; U leaves it as it is.
     */
    public View whitelistWarningView = null;

    @Override
    public final void L(Menu menu, MenuInflater inflater) {
        // Removes every entry the menu holds, so this screen contributes no menu items.
        menu.clear(); }

    @Override
    public final void I (int requestCode, int resultCode, Intent data) {
        super.I(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and the request code is not checked; any other result leaves
        // everything unchanged.
        if (resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            // The returned Uri names one contact, and its first row supplies the display name, the
            // id and the phone flag.
            Cursor c = m().getContentResolver().query(contactData, null, null, null, null);
            if (c.moveToFirst()) {
                String name = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

                String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                String hasPhone = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                // HAS_PHONE_NUMBER arrives as a string; a value above zero means phone rows exist,
                // otherwise a toast reports that there are no numbers.
                if (Integer.parseInt(hasPhone) > 0) {
                    // Query the contact's phone numbers.
                    Cursor phones = m().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id},
                            null);

                    while (phones.moveToNext()) {
                        String phoneNumber = phones.getString(phones.
                                getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Rows without a number are skipped, so a contact with two numbers, one of
                        // them null, saves only one.
                        if (phoneNumber == null) continue;

                        final String number = phoneNumber;

                        // Each number is saved with the current mode and handled on its own. Code
                        // 0 is a new entry, 1 shows R.string.Toast_yaincluido and opens pager page
                        // 2, and 3 shows the add-manually text followed by the number, logs
                        // ADDED_NUMBER and opens page 2. Any other code does nothing.
                        switch (BlockListWriter.saveBlockedNumber(number, name, MainActivity.suggestionMode,false,
                                appContext, Boolean.TRUE)) {
                            case 0:
                                // In blacklist mode a new number is logged and also sent to
                                // SpamServer.reportAsSpam.
                                if (MainActivity.suggestionMode == 0 ) {//0=Blacklist, 1=whitelist

                                    MainActivity.analytics.a(null, "ADDED_NUMBER");
                                    SpamServer.getInstance(m(), appContext).reportAsSpam(number);

                                }
                                if (MainActivity.suggestionMode == 1 ){
                                    MainActivity.analytics.a(null, "ADDED_NUMBER_WHITELIST");

                                    // The interstitial shows only when the b_2 flag is true and
                                    // the glide check returns false; the allow-list status is
                                    // shown in either case.
                                    if ( b_2.e().c("INTERSITIAL_AD_ACTIVATION_ADD_NUMBER")
                                            && !com.bumptech.glide.f_2.j(c0()) )
                                        mainActivity.showInterstitialAd("ca-app-pub-0000000000000000/0000000000", false, "", false);

                                    Helpers.showAllowListStatus(m(), new androidx.activity.d_2(22, this));
                                }
                                break;
                            case 1:
                                i_2.f(R.string.Toast_yaincluido,rootView).h();
                                //Show the list
                                BaseFragment.viewPager.setCurrentItem(2);
                                break;
                            case 3:

                                i_2.g(rootView, appContext.getString(Helpers.getAddManuallyToastRes()) + " "+ number).h();
                                MainActivity.analytics.a(null, "ADDED_NUMBER");
                                BaseFragment.viewPager.setCurrentItem(2);
                                //Show the list
                                break;
                            default:
                        }
                    }
                    // The phone cursor is closed after the loop, and the contact cursor is closed
                    // below whether or not the contact had numbers.
                    phones.close(); }
                else { Toast.makeText(appContext, appContext.getString(R.string.Toast_NoNumbers), Toast.LENGTH_SHORT).show();} }
            c.close();
        }
    }

    @Override
    public final View M(LayoutInflater inflater, ViewGroup container) {

        // Both fields are reassigned each time M builds the view, so they follow the current host.
        appContext = m().getApplicationContext();
        mainActivity = (MainActivity)m();

        rootView = inflater.inflate(R.layout.getnumber, container, false);
        m().getSharedPreferences("SubscriptionSettings", 0);

        return rootView; }

    /**
     * Resyncs the switch with suggestionMode, a static field that other code can change while this
     * screen is not shown.
     */
    @Override
    public final void U () {
        Y = true;
        //Set the switch ON if adding to blacklist. Else, set the switch OFF.
        if (MainActivity.suggestionMode == 0) { blackOrWhiteSwitch.setChecked(true); }
        else { blackOrWhiteSwitch.setChecked(false); } }

    @Override
    public final void Y(View view, Bundle savedInstanceState) {

        // The three buttons share this fragment as their listener, and onClick separates them by
        // id.
        whitelistWarningView = view.findViewById(R.id.whitelistWarningTextView);
        view.findViewById(R.id.Button01).setOnClickListener(this);
        view.findViewById(R.id.Button02).setOnClickListener(this);
        view.findViewById(R.id.Button03).setOnClickListener(this);
        blackOrWhiteSwitch = view.findViewById(R.id.switchBlackOrWhite);
        //Set the switch ON if adding to blacklist. Else, set the switch OFF.
        if (MainActivity.suggestionMode == 0) {
            blackOrWhiteSwitch.setChecked(true);
            whitelistWarningView.setVisibility(View.INVISIBLE); }
        else {
            blackOrWhiteSwitch.setChecked(false);
            whitelistWarningView.setVisibility(View.VISIBLE); }
        //Listen for changes on the switch.
        blackOrWhiteSwitch.setOnCheckedChangeListener(new CheckedChangeListener(0,this));
    }

    @Override
    public final void onClick(View v) {
        // Each branch first copies the switch state into suggestionMode, so the save or the next
        // screen uses the mode the user sees.
        if (v.getId() == R.id.Button01){
            if (blackOrWhiteSwitch.isChecked()) { MainActivity.suggestionMode = 0; }
            else { MainActivity.suggestionMode = 1; }
            try {
                //Request the Contacts permission.
                if (f_2.a(m(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ) {
                    if (f_2.j(m(), Manifest.permission.READ_CONTACTS)) {
                        MainActivity.analytics.a(null, "PERMISSION_READ_CONTACTS_REQUESTED");
                        f_2.i(m(),
                                new String[]{Manifest.permission.READ_CONTACTS},
                                3); }
                    else {
                        MainActivity.analytics.a(null, "PERMISSION_READ_CONTACTS_REQUESTED");
                        f_2.i(m(),
                                new String[]{ Manifest.permission.READ_CONTACTS }, 3); } }

                else {
                    Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    i.putExtra("finishActivityOnSaveCompleted", true);
                    f(i, 1); } }
            catch (Exception e) {
                // Any exception is printed and swallowed, so a failed launch leaves the screen
                // unchanged.
                e.printStackTrace();
            } }
        if (v.getId() == R.id.Button02){
            //Set the suggestion mode (Blacklist or whitelist)
            if (blackOrWhiteSwitch.isChecked()) {
                MainActivity.suggestionMode = 0;
            } else {
                MainActivity.suggestionMode = 1;
            }
            kotlin.collections.a_2.v();
            // An empty Pair array gives a bundle with no arguments.
            Bundle bundle= d_2.b(Arrays.copyOf(new Pair[0], 0)); //No arguments to send.
            //Navigate to the AddManuallyFragment
            x_2 navController = ((NavHostFragment) m().n().C(R.id.nav_host_fragment)).l0();
            // Navigation happens only while the current destination is BaseFragment, so a tap made
            // after leaving it starts nothing.
            if (navController.b.f().b.a == R.id.BaseFragment) {
                navController.a(R.id.action_BaseFragment_to_AddManuallyFragment, bundle);
            }
        }
        if (v.getId() == R.id.Button03){
            if (blackOrWhiteSwitch.isChecked()) { MainActivity.suggestionMode = 0; }
            else { MainActivity.suggestionMode = 1; }
            //Request the Call Log permission.
            if (f_2.a(m(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED ) {
                if (f_2.j(m(), Manifest.permission.READ_CALL_LOG)) {
                    f_2.i(m(),
                            new String[]{ Manifest.permission.READ_CALL_LOG }, 8); }
                else { f_2.i(m(),
                        new String[]{ Manifest.permission.READ_CALL_LOG }, 8); } }
            else {
                //Navigate to the CallLogFragment
                Fragment parentFragment = (BaseFragment) this.v;
                HashMap<String, Object> arguments = new HashMap<>();
                arguments.put("fromLookup", Boolean.FALSE);
                x_2 navController = NavigationUtils.findNavController(parentFragment.f0_3);
                Bundle bundle = new Bundle();
                if (arguments.containsKey("fromLookup")) {
                    bundle.putBoolean("fromLookup", (Boolean) arguments.get("fromLookup"));
                }
                navController.a(R.id.action_BaseFragment_to_CallLogFragment, bundle); }
        }
        // Sets only the mode, the same way as the start of each button branch.
        if (v.getId() == R.id.switchBlackOrWhite){
            //Set the suggestion mode (Blacklist or whitelist).
            if (blackOrWhiteSwitch.isChecked()) { MainActivity.suggestionMode = 0; }
            else { MainActivity.suggestionMode = 1; } }
    }
}
