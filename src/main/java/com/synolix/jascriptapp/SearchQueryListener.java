/*
 * Filters a list as the user types in a SearchView. Each text change starts a new FilterListTask
 * on a JASAsyncTask, and that task fills the shared match lists and refreshes the adapter.
 * Submitting the query does nothing extra.
 */
package com.synolix.jascriptapp;

import android.widget.SearchView;

import com.synolix.jascriptapp.adapters.CustomListAdapter;
import com.synolix.jascriptapp.utils.JASAsyncTask;

import java.util.List;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    private final CodeEditorPanel owner;
    private final List matchNames;
    private final List matchValues;
    private final String[] names;
    private final String[] values;
    private final CustomListAdapter adapter;

    SearchQueryListener(CodeEditorPanel owner, List matchNames, List matchValues, String[] names, String[] values, CustomListAdapter adapter) {
        this.owner = owner;
        this.matchNames = matchNames;
        this.matchValues = matchValues;
        this.names = names;
        this.values = values;
        this.adapter = adapter;
    }

    /**
     * Static accessor that lets FilterListTask reach the private owner and post to its activity.
     */
    static CodeEditorPanel getOwner(SearchQueryListener listener) {
        return listener.owner;
    }

    public boolean onQueryTextChange(String query) {
        JASAsyncTask task = new JASAsyncTask();
        // The task is given its work before execute starts it, and a fresh task is used for every
        // change.
        task.doInBackground(new FilterListTask(
                this,
                matchNames,
                matchValues,
                names,
                query,
                values,
                adapter));
        task.execute();
        // Returning false leaves SearchView's default handling of the text change in place.
        return false;
    }

    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
