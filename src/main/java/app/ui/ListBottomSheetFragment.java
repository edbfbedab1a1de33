/*
 * Bottom sheet with three buttons for adding numbers: pick a contact, pick from the call log, or
 * enter one manually. The first two act through a DisplayList that getDisplayList finds lazily,
 * checking the parent first and then sibling fragments. When permission is missing they request
 * READ_CONTACTS with code 3 or READ_CALL_LOG with code 8; once it is granted, they launch the
 * contact picker or navigate to the call-log screen. The manual option navigates through the
 * activity's NavHostFragment only when BaseFragment is the current screen. Every option ends by
 * calling m0, even when nothing was launched.
 */
package app.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.navigation.fragment.NavHostFragment;

import bundles.BlacklistSettings;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import app.torrifen.HsdpReportCache;

import navigation.NavigationController;

import navstate.NavigationState;

import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.DisplayList;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

import permissions.PermissionHelper;

import sheet.ModalBottomSheetFragment;

public class ListBottomSheetFragment extends ModalBottomSheetFragment implements View.OnClickListener {

    public ListBottomSheetFragment() {
    }

    @Override
    public final void K(Bundle bundle) {
        super.K(bundle);
        q0(0, R.style.ModalDialog);
    }

    @Override
    public final View M(LayoutInflater inflater, ViewGroup viewGroup) {
        // All three buttons share this fragment as listener, and onClick tells them apart by view
        // id.
        final View v = inflater.inflate(R.layout.bottom_sheet_modal, viewGroup, false);
        v.findViewById(R.id.btn1_list_view_bottom_dialog).setOnClickListener(this);
        v.findViewById(R.id.btn2_list_view_bottom_dialog).setOnClickListener(this);
        v.findViewById(R.id.btn3_list_view_bottom_dialog).setOnClickListener(this);
        return v;
    }

    @Override
    public final void Y(View view, Bundle savedInstanceState) {
        Button button = view.findViewById(R.id.btn1_list_view_bottom_dialog);
    }

    // Referencia a DisplayList, se resuelve la primera vez que se necesita
    public DisplayList displayList;
    /**
     * A null result is not cached, so later calls search again. An exception while listing
     * siblings is swallowed and yields null.
     */
    public final DisplayList getDisplayList() {
        if (displayList != null) return displayList;

        // 1) Si el padre es DisplayList
        androidx.fragment.app.b_2 parent = v;
        if (parent instanceof DisplayList p) {
            displayList = p;
            return displayList;
        }

        // 2) Buscar entre los fragmentos hermanos
        try {
            List<androidx.fragment.app.b_2> siblings = (List<androidx.fragment.app.b_2>) v().c.w();
            for (androidx.fragment.app.b_2 f : siblings) {
                if (f instanceof DisplayList sl) {
                    displayList = sl;
                    return displayList;
                }
            }
        } catch (Exception ignored) { }

        return null; // no se encontró
    }

    @Override
    public final void onClick(View v) {
        // Clicks are ignored unless C() is true and m() returns non-null.
        if (!C() || m() == null) return;

        // ==========================
        // OPCIÓN 1: Importar desde contactos
        // ==========================
        if (v.getId() == R.id.btn1_list_view_bottom_dialog) {
            final DisplayList sl = getDisplayList();
            if (sl != null && sl.C() && sl.m() != null) {
                try {
                    // Both rationale branches log the same event and make the same request with
                    // code 3. Without permission this click only asks, and the picker opens on a
                    // later click once access is granted.
                    if (PermissionHelper.checkPermission(sl.m(), Manifest.permission.READ_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (PermissionHelper.shouldShowRationale(sl.m(), Manifest.permission.READ_CONTACTS)) {
                            MainActivity.analytics.a(null, "PERMISSION_READ_CONTACTS_REQUESTED");
                            PermissionHelper.requestPermissions(sl.m(), new String[]{Manifest.permission.READ_CONTACTS}, 3);
                        } else {
                            MainActivity.analytics.a(null, "PERMISSION_READ_CONTACTS_REQUESTED");
                            PermissionHelper.requestPermissions(sl.m(), new String[]{Manifest.permission.READ_CONTACTS}, 3);
                        }
                    } else {
                        // With permission granted, an ACTION_PICK intent on the contacts URI is
                        // passed to sl.f together with 1.
                        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        i.putExtra("finishActivityOnSaveCompleted", true);
                        sl.f(i, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            m0(); // equivalente a dismiss(): cierra la hoja

            // ==========================
            // OPCIÓN 2: Importar desde registro de llamadas
            // ==========================
        } else if (v.getId() == R.id.btn2_list_view_bottom_dialog) {
            final DisplayList sl = getDisplayList();
            if (sl != null && sl.C() && sl.m() != null) {
                // Same pattern as the contacts option, using READ_CALL_LOG and code 8; without
                // permission only the request happens.
                int permissionCheckCall = PermissionHelper.checkPermission(sl.m(), Manifest.permission.READ_CALL_LOG);
                if (permissionCheckCall != PackageManager.PERMISSION_GRANTED) {
                    if (PermissionHelper.shouldShowRationale(sl.m(), Manifest.permission.READ_CALL_LOG)) {
                        PermissionHelper.requestPermissions(sl.m(), new String[]{Manifest.permission.READ_CALL_LOG}, 8);
                    } else {
                        PermissionHelper.requestPermissions(sl.m(), new String[]{Manifest.permission.READ_CALL_LOG}, 8);
                    }
                } else {
                    BaseFragment fragment = (BaseFragment) sl.v;
                    // The call-log screen receives fromLookup set to false in its argument bundle.
                    HashMap map = new HashMap<>();
                    map.put("fromLookup", Boolean.FALSE);
                    NavigationController callLogNav = HsdpReportCache.findNavController(fragment.f0_3);
                    Bundle bundle = new Bundle();
                    if (map.containsKey("fromLookup")) {
                        bundle.putBoolean("fromLookup", (Boolean) map.get("fromLookup"));
                    }
                    callLogNav.navigate(R.id.action_BaseFragment_to_CallLogFragment, bundle);
                }
            }
            m0();
            // ==========================
            // OPCIÓN 3: Añadir manualmente
            // ==========================
        } else if (v.getId() == R.id.btn3_list_view_bottom_dialog) {
            // Any exception during lookup or navigation is swallowed, and m0 still runs
            // afterwards.
            try {
                kotlin.collections.a_2.v();
                Bundle bundle = BlacklistSettings.toBundle(Arrays.copyOf(new Pair[0], 0));

                // If no NavHostFragment exists under nav_host_fragment, navController stays null
                // and no navigation happens.
                NavHostFragment navHost = (NavHostFragment)
                        m().fragmentManager()
                                .C(R.id.nav_host_fragment);

                NavigationController navController =
                        navHost != null ? navHost.l0() : null;

                if (navController != null) {
                    NavigationState current = navController.state;
                    // Solo se navega si la pantalla actual es BaseFragment
                    if (current.currentEntry() != null
                            && current.currentEntry().destination.id == R.id.BaseFragment) {
                        navController.navigate(R.id.action_BaseFragment_to_AddManuallyFragment, bundle);
                    }
                }
            } catch (Exception ignored) {
            }
            m0();
        }
    }

    public ListBottomSheetFragment(int i) {
    }
}
