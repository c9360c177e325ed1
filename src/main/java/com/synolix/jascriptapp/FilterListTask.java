/*
 * Background step of the live filter. It clears the shared match lists, then collects each name
 * that contains the query (ignoring case) together with the value at the same index. Finally it
 * posts an UpdateListAdapterRunnable so the adapter is refreshed on the UI thread.
 */
package com.synolix.jascriptapp;

import android.util.Log;

import com.synolix.jascriptapp.adapters.CustomListAdapter;
import com.synolix.jascriptapp.utils.JASAsyncTask.DoInBackground;

import java.util.List;

class FilterListTask implements DoInBackground {
    private final SearchQueryListener owner;
    private final List matchNames;
    private final List matchValues;
    /**
     * names and values are parallel arrays, so values must be at least as long as names.
     */
    private final String[] names;
    private final String query;
    private final String[] values;
    private final CustomListAdapter adapter;

    FilterListTask(SearchQueryListener owner, List matchNames, List matchValues, String[] names,
            String query, String[] values, CustomListAdapter adapter) {
        this.owner = owner;
        this.matchNames = matchNames;
        this.matchValues = matchValues;
        this.names = names;
        this.query = query;
        this.values = values;
        this.adapter = adapter;
    }

    public Object doInBackground(Object[] params) {
        try {
            try {
                // These lists are shared with the listener and the runnable, and they are emptied
                // for each new query.
                matchNames.clear();
                matchValues.clear();

                for (int i = 0; i < names.length; i++) {
                    // Both sides are lower-cased, so "Get" matches "getText". An empty query
                    // matches every non-null name because indexOf("") is 0. Null names are
                    // skipped.
                    if (names[i] != null && names[i].toLowerCase().indexOf(query.toLowerCase()) != -1) {
                        matchNames.add(names[i]);
                        matchValues.add(values[i]);
                    }
                }

                // The adapter is only touched on the UI thread. The lists themselves are filled
                // here, on the background thread.
                SearchQueryListener.getOwner(owner).edit.runOnUiThread(new UpdateListAdapterRunnable(
                        this,
                        adapter,
                        matchNames,
                        matchValues));
            } catch (Throwable t) {
                // On failure the message is logged and no adapter update is posted.
                Log.e("Methods query Error", String.valueOf(t.getMessage()));
            }
        } catch (Throwable e) {
            return null;
        }

        // Every path returns null; the results reach the UI only through the posted runnable.
        return null;
    }
}
