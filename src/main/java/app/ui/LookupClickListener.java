/*
 * Handles clicks for three controls of a lookup fragment, chosen by the mode given at
 * construction. Mode 0 checks the call-log read permission: when it is granted it moves to the
 * call log screen, and when it is not it requests it. Mode 2 runs a lookup with the trimmed search
 * text. Any other mode shows an informational dialog whose title and message come from string
 * resources.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.HashMap;

import app.permission.PermissionHelper;
import obvovia.brivivan.R;
import unnamed.DialogParams;
import unnamed.LookupFragment;
import unnamed.NoopListener;

public final class LookupClickListener implements View.OnClickListener {
    public final int mode;
    public final LookupFragment fragment;

    public LookupClickListener(LookupFragment lookupFragment, int mode) {
        this.mode = mode;
        this.fragment = lookupFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                LookupFragment fragment = this.fragment;
                if (PermissionHelper.checkPermission(fragment.m(), "android.permission.READ_CALL_LOG") != PackageManager.PERMISSION_GRANTED) {
                    if (PermissionHelper.checkPermission(fragment.m(), "android.permission.READ_CALL_LOG") == PackageManager.PERMISSION_GRANTED) break;
                    // Both branches request the permission with code 11; the rationale check only
                    // decides which branch runs.
                    if (PermissionHelper.shouldShowRationale(fragment.m(), "android.permission.READ_CALL_LOG")) {
                        String[] new_array = {"android.permission.READ_CALL_LOG"};
                        int REQUEST_PERMISSIONS_CODE = 11;
                        PermissionHelper.requestPermissions(fragment.m(), new_array, REQUEST_PERMISSIONS_CODE);
                    } else {
                        PermissionHelper.requestPermissions(fragment.m(), new String[]{"android.permission.READ_CALL_LOG"}, 11);
                    }
                } else {
                    // Navigation happens only when the current destination is BaseFragment; from
                    // any other destination the click does nothing.
                    NavController viewPagerActivity = ((NavHostFragment) fragment.m().getSupportFragmentManager()
                            .findFragmentById(R.id.nav_host_fragment)).getNavController();
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // The destination receives fromLookup=true in its arguments bundle.
                    hashMap.put("fromLookup", true);
                    if (viewPagerActivity.getCurrentDestination().getId() == R.id.BaseFragment) {
                        Bundle bundle = new Bundle();
                        if (hashMap.containsKey("fromLookup")) {
                            bundle.putBoolean("fromLookup", (Boolean) hashMap.get("fromLookup"));
                        }
                        viewPagerActivity.navigate(R.id.action_BaseFragment_to_CallLogFragment, bundle);
                    }
                }
                break;
            case 2:
                // The search button runs the lookup the keyboard's search action runs
                // (EditorSubmitListener); blank input does nothing.
                String query = this.fragment.searchInput.getText().toString().trim();
                if (!query.isEmpty()) {
                    this.fragment.hideKeyboard();
                    this.fragment.performLookup(query);
                }
                break;
            default:
                androidx.room.o_2 dialogBuilder = new androidx.room.o_2(this.fragment.m());
                String title = this.fragment.v(R.string.internationalCodeButton);
                DialogParams params = (DialogParams) dialogBuilder.c;
                params.title = title;
                String text = this.fragment.v(R.string.internationalCode1);
                params.message = text;
                params.iconId = android.R.drawable.ic_menu_info_details;
                // Being cancelable lets the user dismiss the dialog without pressing OK.
                params.cancelable = true;
                dialogBuilder.l(android.R.string.ok, new NoopListener((byte) 9));
                dialogBuilder.a().show();
                break;
        }
    }
}
