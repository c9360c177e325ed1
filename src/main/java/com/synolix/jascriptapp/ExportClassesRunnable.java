package com.synolix.jascriptapp;

/**
 * Runnable that hands the classes.txt asset to ScriptUtils.copyAsset for the editor, then
 * vibrates.
 */
class ExportClassesRunnable implements Runnable {
    private final CodeEditorPanel owner;

    ExportClassesRunnable(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void run() {
        ScriptUtils.copyAsset(owner.activity, owner.editor, "classes.txt");
        Utils.vibrate(owner.activity, 40);
    }
}
