/*
 * Shows the device call log as a searchable list. J inflates the layout, reads the optional
 * fromLookup argument and picks the title text. V then installs the toolbar, queries the call log
 * provider, wraps the cursor in a CallLogAdapter and binds it to the list. V also wires the search
 * box to the adapter's filter and sends item clicks to an ItemClickDispatcher. V reads rootView
 * and appContext, which J sets, so J must run first.
 */
package obvovia.brivivan;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.CallLog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import app.ui.CallLogAdapter;
import app.ui.LogCursorArgs;
import unnamed.NavigationHelper;
import unnamed.ItemClickDispatcher;

public class LogCursor extends androidx.fragment.app.b {

    /**
     * Set in J and reused in V as the adapter's context and the source of its inflater.
     */
    public Context appContext;
    /**
     * Set in J. V finds the list, empty view and search box inside it, so calling V before J fails
     * with a null pointer.
     */
    public View rootView;
    public ListView logListView;
    public CallLogAdapter callLogAdapter;
    private Cursor logCursor;

    /**
     * Holds the fromLookup argument, with false when it is absent. It only decides which title
     * string is shown.
     */
    public Boolean isFromLookup;
    /**
     * Copied from the static MainActivity.suggestedNumberPending in J and again in R, so it
     * reflects the value at the last of those calls.
     */
    public boolean mainActivityFlag = false;
    public MainActivity mainActivity = null;

    @Override
    public final void I(Menu menu, MenuInflater inflater) {
        // Drops any items already in the menu, so this screen shows no options of its own.
        menu.clear();
    }

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        mainActivityFlag  = MainActivity.suggestedNumberPending;
        // The arguments bundle is used without a null check, so the screen must be created with
        // arguments.
        Bundle bundle = this.f;
        LogCursorArgs args = new LogCursorArgs();
        bundle.setClassLoader(LogCursorArgs.class.getClassLoader());
        // A missing fromLookup key is stored as false rather than left out.
        if (bundle.containsKey("fromLookup")) {
            args.args.put("fromLookup", Boolean.valueOf(bundle.getBoolean("fromLookup")));
        } else {
            args.args.put("fromLookup", false);
        }
        isFromLookup = args.isFromLookup();
        appContext = m().getApplicationContext();

        d0();
        // Inflated with attachToRoot false, so the caller attaches the returned view.
        rootView = inflater.inflate(R.layout.call_log, container, false);
        TextView titleLog = (TextView) rootView.findViewById(R.id.TextView_titleLog_call);
        mainActivity = (MainActivity)this.m();

        this.m().getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE);
        if (isFromLookup){
            titleLog.setText(R.string.Call_log_header2);
        } else {
            titleLog.setText(R.string.Call_log_header);
        }

        return rootView;
    }

    @Override
    public final void K() {
        Y = true;
        if (logCursor != null) {
            logCursor.close();
            logCursor = null;
        }
    }

    @Override
    public final boolean P(MenuItem item) {
        int id = item.getItemId();
        // Only the home (up arrow) item is handled here. Any other id returns false so it can be
        // handled elsewhere.
        if (id != android.R.id.home) return false;
        NavigationHelper.findController(a0).navigateUp();
        return true;
    }

    @Override
    public final void R() {
        Y = true;
        mainActivityFlag  = MainActivity.suggestedNumberPending;
    }

    @Override
    public final void T() {
        Y = true;
    }

    @Override
    public final void V(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        m().x(toolbar);
        m().p().show();
        m().p().setDisplayHomeAsUpEnabled(true);
        // The icon is null-checked before tinting because a toolbar may have no navigation icon.
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setTint(Color.WHITE);
        }

        // When A() is false nothing below runs, and the list gets no adapter.
        if (!this.A()) {
            return;
        }
        // The standard default sort order puts the newest calls first. The query can return null,
        // which is handled below.
        if (logCursor != null) {
            logCursor.close();
        }
        Cursor cursor = m().getContentResolver().query(
                CallLog.Calls.CONTENT_URI,
                new String[]{
                        CallLog.Calls._ID,
                        CallLog.Calls.CACHED_NAME,
                        CallLog.Calls.NUMBER,
                        CallLog.Calls.DATE,
                        CallLog.Calls.TYPE
                },
                null,
                null,
                CallLog.Calls.DEFAULT_SORT_ORDER
        );
        logCursor = cursor;

        try{
            Log.e("issue-12.0.4", "HA mirat el content uri");
        } catch (Exception e){

        }
        CallLogAdapter callLogAdapter = new CallLogAdapter(this.appContext, cursor);
        callLogAdapter.context = this.appContext;
        // With a null cursor every column index is -1, the same value getColumnIndex gives for a
        // missing column.
        if (cursor != null) {
            callLogAdapter.nameColumn = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
            callLogAdapter.numberColumn = cursor.getColumnIndex(CallLog.Calls.NUMBER);
            callLogAdapter.dateColumn = cursor.getColumnIndex(CallLog.Calls.DATE);
            callLogAdapter.typeColumn = cursor.getColumnIndex(CallLog.Calls.TYPE);
        } else {
            callLogAdapter.nameColumn = -1;
            callLogAdapter.numberColumn = -1;
            callLogAdapter.dateColumn = -1;
            callLogAdapter.typeColumn = -1;
        }
        callLogAdapter.inflater = LayoutInflater.from(appContext);
        this.callLogAdapter = callLogAdapter;
        try{
            Log.e("issue-12.0.4", "HA generat el logcursor adapter");
        } catch (Exception e){

        }

        logListView = rootView.findViewById(R.id.Loglist);

        View emptyView = rootView.findViewById(R.id.emptyView);
        // The empty view appears whenever the adapter has no rows, including when a search matches
        // nothing.
        logListView.setEmptyView(emptyView);
        logListView.setAdapter(callLogAdapter);

        SearchView txtSearch = rootView.findViewById(R.id.searchView);
        // Submit and every keystroke run the same filter, so the list narrows as the user types.
        // Returning false keeps the SearchView's default handling.
        txtSearch.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                callLogAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                callLogAdapter.getFilter().filter(newText);
                return false;
            }
        });

        // Every item click goes to one dispatcher built with this screen and code 3.
        logListView.setOnItemClickListener(new ItemClickDispatcher(this, (byte) 3));
    }


}
