/*
 * Delivers a two-slot fetch result to a ResultCallback: slot 0 holds content for onSuccess, slot 1
 * an error text for onError.
 */
package com.synolix.jascriptapp;

class CallbackRunnable implements Runnable {
    private final FetchTask task;
    private final ResultCallback callback;
    private final String[] results;

    CallbackRunnable(FetchTask task, ResultCallback callback, String[] results) {
        this.task = task;
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void run() {
        // Each slot is checked on its own, so both callbacks fire if both are non-null; results
        // must have at least two elements.
        if (callback != null && results[0] != null) callback.onSuccess(results[0]);
        if (callback != null && results[1] != null) callback.onError(results[1]);
    }
}
