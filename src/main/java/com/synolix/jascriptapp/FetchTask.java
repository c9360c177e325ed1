/*
 * Fetches a URL through the activity on whichever thread runs this task, then posts a
 * CallbackRunnable carrying the two-slot result to the UI thread, where the callback is invoked.
 */
package com.synolix.jascriptapp;

class FetchTask implements Runnable {
    private final HomeActivity activity;
    private final String url;
    private final ResultCallback callback;

    FetchTask(HomeActivity activity, String url, ResultCallback callback) {
        this.activity = activity;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        String[] result = activity.fetchUrlContent(url);
        activity.runOnUiThread(new CallbackRunnable(this, callback, result));
    }
}
