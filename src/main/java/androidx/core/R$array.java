/*
 * Constant IDs for array resources under type byte 0x0c; the twelve fields use entries 0x00
 * through 0x0b once each.
 */
package androidx.core;

public final class R$array {
    /**
     * Field order is alphabetical but entry order is not: appthemes is entry 2 while
     * appthemesvalues, listed after it, is entry 1, so the numbers cannot be derived from the
     * field sequence.
     */
    public static final int appthemes = 2131492866; // 0x7f0c0002
    public static final int appthemesvalues = 2131492865; // 0x7f0c0001
    public static final int autosave = 2131492867; // 0x7f0c0003
    public static final int autosavevalues = 2131492868; // 0x7f0c0004
    public static final int optimizationlevel = 2131492869; // 0x7f0c0005
    public static final int orderBy = 2131492874; // 0x7f0c000a
    public static final int orderByValues = 2131492875; // 0x7f0c000b
    public static final int smodes = 2131492870; // 0x7f0c0006
    public static final int snmodes = 2131492871; // 0x7f0c0007
    public static final int sortBy = 2131492872; // 0x7f0c0008
    public static final int sortByValues = 2131492873; // 0x7f0c0009
    public static final int textsizes = 2131492864; // 0x7f0c0000
}
