/*
 * Feeds every change to the search text into the LogCursor adapter's filter, so the list narrows
 * as the user types.
 */
package app.ui;

import androidx.appcompat.widget.SearchView;

import obvovia.brivivan.LogCursor;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final LogCursor owner;

    public SearchQueryListener(final LogCursor owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onQueryTextChange(final String query) {
        this.owner.cursorAdapter.getFilter().filter(query);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(final String query) {
        // Returning false leaves submit handling to the SearchView's default action, since
        // filtering already happened on each change.
        return false;
    }
}
