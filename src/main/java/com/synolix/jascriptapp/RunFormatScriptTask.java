package com.synolix.jascriptapp;

class RunFormatScriptTask implements Runnable {
    private final CodeEditorPanel owner;

    RunFormatScriptTask(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void run() {
        RhinoScriptEngine engine = new RhinoScriptEngine(owner.activity);
        engine.initialize();
        // The format asset comes before init, joined by a newline so format's last line cannot
        // merge into init's first.
        String source = new StringBuffer()
                .append(new StringBuffer().append(ScriptActivity.readAssetFile(owner.activity, "format")).append("\n").toString())
                .append(ScriptActivity.readAssetFile(owner.activity, "init")).toString();
        engine.evaluate(source, "");
        // Arguments for the script's format function, in order: editor, popupY, popupX.
        Object[] args = new Object[3];
        args[0] = owner.editor;
        args[1] = new Integer(owner.popupY);
        args[2] = new Integer(owner.popupX);
        engine.callFunction("format", args);
        Utils.vibrate(owner.activity, 40);
    }
}
