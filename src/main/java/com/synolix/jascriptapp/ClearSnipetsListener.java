package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ClearSnipetsListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    ClearSnipetsListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        // Also turns remove mode off; snippets are wiped from the private (mode 0) Snipets
        // preferences file.
        owner.removeMode = false;
        owner.edit.getSharedPreferences("Snipets", 0)
                .edit().putString("snipets", "").commit();
    }
}
