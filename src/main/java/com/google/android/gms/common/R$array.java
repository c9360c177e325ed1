/*
 * Holds twelve int IDs for arrays, set in the static initializer when the class is first used. The
 * values run consecutively from 2131492864 to 2131492875, with no gaps or duplicates.
 */
package com.google.android.gms.common;

public final class R$array
{

    public static final int appthemes;
    public static final int appthemesvalues;
    public static final int autosave;
    public static final int autosavevalues;
    public static final int optimizationlevel;
    public static final int orderBy;
    public static final int orderByValues;
    public static final int smodes;
    public static final int snmodes;
    public static final int sortBy;
    public static final int sortByValues;
    public static final int textsizes;

    static 
    {
        // ID order follows this block rather than the field list, so textsizes takes the lowest
        // value even though it is declared last.
        textsizes = 2131492864;
        appthemesvalues = 2131492865;
        appthemes = 2131492866;
        autosave = 2131492867;
        autosavevalues = 2131492868;
        optimizationlevel = 2131492869;
        smodes = 2131492870;
        snmodes = 2131492871;
        sortBy = 2131492872;
        sortByValues = 2131492873;
        orderBy = 2131492874;
        orderByValues = 2131492875;
    }
}
