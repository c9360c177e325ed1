package com.synolix.jascriptapp;

import com.synolix.jascriptapp.adapters.CustomListAdapter;

import java.util.List;

/**
 * Runs on the UI thread and copies the match lists into arrays for adapter.setList.
 */
class UpdateListAdapterRunnable implements Runnable {
    private final FilterListTask task;
    private final CustomListAdapter adapter;
    private final List names;
    private final List values;

    UpdateListAdapterRunnable(FilterListTask task, CustomListAdapter adapter, List names, List values) {
        this.task = task;
        this.adapter = adapter;
        this.names = names;
        this.values = values;
    }

    public void run() {
        // The arrays are built when this runs, not when it is posted. The lists must hold only
        // Strings, or toArray throws ArrayStoreException.
        adapter.setList(
                (String[]) names.toArray(new String[names.size()]),
                (String[]) values.toArray(new String[values.size()]));
    }
}
