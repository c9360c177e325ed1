package com.synolix.jascriptapp;

/**
 * Runnable that hands the classes.txt asset to Dimens.importPackages for the editor, then
 * vibrates.
 */
class ExportClassesRunnable implements Runnable {
    private final CodeEditorPanel owner;

    ExportClassesRunnable(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void run() {
        Dimens.importPackages(owner.edit, owner.editor, "classes.txt");
        Utils.vibrate(owner.edit, 40);
    }
}
