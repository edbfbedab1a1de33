/*
 * Bottom sheet with three buttons. The first picks a contact from the contacts content URI once
 * READ_CONTACTS is granted. The second navigates to the call log screen once READ_CALL_LOG is
 * granted, and the third navigates to the manual-entry screen. Permission requests and the contact
 * pick go through the NumberListFragment that getListener finds, and every click ends by
 * dismissing the sheet.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public class BottomSheetOptionsFragment extends BottomSheetDialogFragmentBase implements View.OnClickListener {

    /**
     * Cached result of getListener: null until a list fragment is found, then reused for the rest
     * of the sheet's lifetime.
     */
    public NumberListFragment listener = null;

    public BottomSheetOptionsFragment() {
    }

    @Override
    public void G(Bundle savedInstanceState) {
        super.G(savedInstanceState);
        // The normal style is combined with the ModalDialog theme after the base setup runs.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ModalDialog);

    }


    @Override
    public View J(LayoutInflater inflater, ViewGroup container) {

        // attachToRoot is false, so the view is returned without being added to the container.
        View view = inflater.inflate(R.layout.bottom_sheet_modal, container, false);

        // All three buttons route to this fragment's onClick, which dispatches by view id.
        view.findViewById(R.id.btn1_list_view_bottom_dialog).setOnClickListener(this);

        view.findViewById(R.id.btn2_list_view_bottom_dialog).setOnClickListener(this);

        view.findViewById(R.id.btn3_list_view_bottom_dialog).setOnClickListener(this);

        return view;
    }

    @Override
    public void V(View view, Bundle savedInstanceState) {

        Button button = view.findViewById(R.id.btn1_list_view_bottom_dialog);

    }

    @Override
    public Dialog createBottomSheet(Bundle savedInstanceState) {
        return super.createBottomSheet(savedInstanceState);
    }

    public void onClick(View view) {

        // Clicks are ignored unless A() is true and m() is non-null, so none of the branches below
        // run in any other state.
        if (!this.A()) {
            return;
        }
        if (m() == null) {
            return;
        }

        if (view.getId() == R.id.btn1_list_view_bottom_dialog) {
            // The permission check and the contact pick run against the list fragment, not this
            // sheet; if no list fragment is found, the button only dismisses.
            androidx.fragment.app.b fragment = getListener();

            if (fragment != null && fragment.A() && fragment.m() != null) {

                try {
                    // Without READ_CONTACTS, both branches log the same event and request the
                    // permission with code 3. The picker opens only when the permission was
                    // already granted at the time of the click.
                    if (ActivityCompat.checkSelfPermission(fragment.m(), android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

                        if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.m(), android.Manifest.permission.READ_CONTACTS)) {
                            MainActivity.analytics.logEvent("PERMISSION_READ_CONTACTS_REQUESTED", null);
                            ActivityCompat.requestPermissions(fragment.m(), new String[]{android.Manifest.permission.READ_CONTACTS},
                                    3);
                        } else {
                            // You can directly ask for the permission.
                            MainActivity.analytics.logEvent("PERMISSION_READ_CONTACTS_REQUESTED", null);
                            ActivityCompat.requestPermissions(fragment.m(), new String[]{android.Manifest.permission.READ_CONTACTS},
                                    3);
                        }

                    } else {

                        // The pick intent is sent through i0 on the list fragment with argument 1.
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        intent.putExtra("finishActivityOnSaveCompleted", true);
                        fragment.i0(intent, 1);

                    }
                } catch (Exception e) {
					// Any failure is printed and swallowed, so the sheet is still dismissed below.
					e.printStackTrace();
                }

            }

            // The sheet is dismissed whether or not the pick started.
            dismissInternal();

        } else if (view.getId() == R.id.btn2_list_view_bottom_dialog) {

            androidx.fragment.app.b fragment = getListener();

            if (fragment != null && fragment.A() && fragment.m() != null) {

                // Without READ_CALL_LOG, the permission is requested with code 8 and no navigation
                // happens on this click.
                if (ActivityCompat.checkSelfPermission(fragment.m(), android.Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.m(), android.Manifest.permission.READ_CALL_LOG)) {
                        ActivityCompat.requestPermissions(fragment.m(), new String[]{android.Manifest.permission.READ_CALL_LOG},
                                8);
                    } else {
                        // You can directly ask for the permission.
                        ActivityCompat.requestPermissions(fragment.m(), new String[]{android.Manifest.permission.READ_CALL_LOG},
                                8);
                    }
                } else {
                    try {

                        // Navigation runs only when the list fragment's v field is a BaseFragment
                        // whose m() is non-null.
                        if ((fragment.v instanceof BaseFragment) && ((BaseFragment) fragment.v).m() != null) {

                            NavController navController = null;
                            // The nav host is looked up by its container id; a missing host leaves
                            // navController null and skips navigation.
                            NavHostFragment navHostFragment = (NavHostFragment) ((BaseFragment) fragment.v).m().q().findFragmentById(R.id.nav_host_fragment);
                            if (navHostFragment != null) {
                                navController = navHostFragment.getNavController();
                            }

                            if (navController != null) {
                                // Navigation happens only while the current destination is
                                // BaseFragment; from any other destination the click only
                                // dismisses.
                                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.BaseFragment) {
                                    // fromLookup is always false here; the map-then-bundle step
                                    // copies that single key into the argument bundle.
                                    HashMap map = new HashMap<>();
                                    map.put("fromLookup", Boolean.FALSE);
                                    Bundle bundle = new Bundle();
                                    if (map.containsKey("fromLookup")) {
                                        bundle.putBoolean("fromLookup", (Boolean) map.get("fromLookup"));
                                    }
                                    navController.navigate(R.id.action_BaseFragment_to_CallLogFragment, bundle);
                                }

                            }
                        }
                    } catch (Exception fe) {
                        // A navigation failure is logged as a warning and swallowed, so dismissal
                        // still follows.
                        Log.w("MyActivity", "no se ha podido abrir el registro de llamadas: " + fe);
                    }
                }
            }

            dismissInternal();

        } else if (view.getId() == R.id.btn3_list_view_bottom_dialog) {

            try {
                // An empty pair array produces an empty argument bundle.
                Pair[] pairs = new Pair[0];
                Bundle bundle = BundleUtils.bundleOf(Arrays.copyOf(pairs, pairs.length));
                // Unlike the second button, this one finds the nav host through this sheet's own
                // m() rather than through the list fragment.
                NavHostFragment navHostFragment = (NavHostFragment) m().q().findFragmentById(R.id.nav_host_fragment);
                NavController navController = null;
                if (navHostFragment != null) {
                    navController = navHostFragment.getNavController();
                }
                if (navController != null) {

                    // As with the call log button, navigation happens only from the BaseFragment
                    // destination.
                    if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.BaseFragment) {
                        navController.navigate(R.id.action_BaseFragment_to_AddManuallyFragment, bundle);
                    }
                }

            } catch (Exception fe) {
            }

            dismissInternal();

        }

    }

    /**
     * Resolves the list fragment in three steps: the cached field, then this sheet's v field, then
     * a scan of the fragments returned by t().getFragments(). The first match is cached. Any exception
     * during the scan is swallowed and null is returned, so every caller must handle null.
     */
    public NumberListFragment getListener() {
        if (listener != null) return listener;

        if (this.v instanceof NumberListFragment) {
            listener = (NumberListFragment) this.v;
            return listener;
        }

        try {
            for (androidx.fragment.app.Fragment fragment : t().getFragments()) {
                if (fragment instanceof NumberListFragment) {
                    listener = (NumberListFragment) fragment;
                    return listener;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The argument is ignored, so this constructor behaves like the no-argument one.
     */
    public BottomSheetOptionsFragment(int i) {
    }

}
