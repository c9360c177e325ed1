/*
 * Wraps one RhinoScriptEngine, fixed at construction.
 */
package com.synolix.jascriptapp;

class GroupHolder {
    private final RhinoScriptEngine group;

    GroupHolder(final RhinoScriptEngine group) {
        this.group = group;
    }


}
