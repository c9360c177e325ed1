/*
 * Orders dotted class names by the text after the last dot, ignoring case.
 */
package com.synolix.jascriptapp;

import java.util.Comparator;

class ClassNameComparator implements Comparator {
    private final CodeEditorPanel editor;

    ClassNameComparator(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public int compareClassNames(String s1, String s2) {
        // With no dot, lastIndexOf gives -1 and the whole string is used; "android.view.View"
        // against "java.lang.String" compares "View" with "String" and returns a positive value.
        String cname1 = s1.substring(s1.lastIndexOf(".") + 1);
        String cname2 = s2.substring(s2.lastIndexOf(".") + 1);
        return (cname1.compareToIgnoreCase(cname2));
    }

    public int compare(Object a, Object b) {
        return compareClassNames((String) a, (String) b);
    }
}
