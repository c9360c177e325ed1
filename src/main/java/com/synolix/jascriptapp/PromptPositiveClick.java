/*
 * On the prompt's positive button, the typed text becomes the host's searchTerm and the list
 * reloads off the UI thread. An empty entry leaves an empty term, which also hides the Clear
 * Search item.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt;

class PromptPositiveClick implements JASPrompt.positiveClick {
    private final AppGridManager host;
    private final JASPrompt prompt;

    PromptPositiveClick(final AppGridManager host, final JASPrompt prompt) {
        this.host = host;
        this.prompt = prompt;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        host.searchTerm = prompt.getEditText().getText().toString();
        host.refreshAsync();
    }
}
