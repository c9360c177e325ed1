/*
 * Holds twelve array identifiers as distinct ints, from textsizes at 2131492864 to orderByValues
 * at 2131492875.
 */
package androidx.browser;

public final class R$array
{

    public static final int appthemes = 2131492866;
    /**
     * Label and value arrays are not a fixed step apart: appthemesvalues is one below appthemes,
     * while autosavevalues, sortByValues and orderByValues are each one above their partner, so
     * look each one up by name.
     */
    public static final int appthemesvalues = 2131492865;
    public static final int autosave = 2131492867;
    public static final int autosavevalues = 2131492868;
    public static final int optimizationlevel = 2131492869;
    public static final int orderBy = 2131492874;
    public static final int orderByValues = 2131492875;
    public static final int smodes = 2131492870;
    public static final int snmodes = 2131492871;
    public static final int sortBy = 2131492872;
    public static final int sortByValues = 2131492873;
    public static final int textsizes = 2131492864;

}
