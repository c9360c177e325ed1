/*
 * Runs the asset script's format function on the editor. It builds a new Rhino engine, evaluates
 * the "format" and "init" assets together, calls format with the editor and two colours, and then
 * vibrates.
 */
package com.synolix.jascriptapp;

class RunFormatScriptTask implements Runnable {
    private final CodeEditorPanel owner;

    RunFormatScriptTask(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void run() {
        RhinoScriptEngine engine = new RhinoScriptEngine(owner.edit);
        engine.initialize();
        // The newline keeps the last line of "format" apart from the first line of "init".
        String source = new StringBuffer()
                .append(new StringBuffer().append(ScriptActivity.readAssetFile(owner.edit, "format")).append("\n").toString())
                .append(ScriptActivity.readAssetFile(owner.edit, "init")).toString();
        // The scripts must be evaluated before callFunction, so that the format function exists
        // when it is called.
        engine.evaluate(source, "");
        // Arguments for the script's format function, in order: editor, background, text colour.
        Object[] args = new Object[3];
        args[0] = owner.editor;
        // The colour ints are boxed because the arguments travel in an Object array.
        args[1] = new Integer(owner.popupBackground);
        args[2] = new Integer(owner.popupTextColor);
        engine.callFunction("format", args);
        Utils.vibrate(owner.edit, 40);
    }
}
