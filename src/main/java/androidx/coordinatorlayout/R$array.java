/*
 * Array resource IDs of the form 0x7F0Cxxxx whose low 16 bits are the entry index; textsizes
 * 2131492864 is 0x7F0C0000, entry 0, and the twelve fields cover entries 0 to 11 with no value
 * repeated.
 */
package androidx.coordinatorlayout;

public final class R$array {
    public static final int appthemes = 2131492866;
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
