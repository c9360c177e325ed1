/*
 * Constant IDs for attribute resources under type byte 0x01; being static final ints with literal
 * values, they are compile-time constants that javac copies into each class reading them, so
 * changing a value here also means recompiling those classes.
 */
package androidx.core;

public final class R$attr {
    /**
     * Worked ID: 0x7f << 24 = 2130706432, plus 0x01 << 16 = 65536, gives 2130771968 for entry 0;
     * the 24 fields cover entries 0x00 to 0x17 with no gaps or repeats.
     */
    public static final int adSize = 2130771968; // 0x7f010000
    public static final int adSizes = 2130771969; // 0x7f010001
    public static final int adUnitId = 2130771970; // 0x7f010002
    public static final int alpha = 2130771980; // 0x7f01000c
    public static final int coordinatorLayoutStyle = 2130771971; // 0x7f010003
    public static final int font = 2130771988; // 0x7f010014
    /**
     * The six fontProvider fields take the contiguous entries 0x0d to 0x12, while fontStyle, font,
     * fontWeight and fontVariationSettings follow at 0x13 to 0x16.
     */
    public static final int fontProviderAuthority = 2130771981; // 0x7f01000d
    public static final int fontProviderCerts = 2130771984; // 0x7f010010
    public static final int fontProviderFetchStrategy = 2130771985; // 0x7f010011
    public static final int fontProviderFetchTimeout = 2130771986; // 0x7f010012
    public static final int fontProviderPackage = 2130771982; // 0x7f01000e
    public static final int fontProviderQuery = 2130771983; // 0x7f01000f
    public static final int fontStyle = 2130771987; // 0x7f010013
    public static final int fontVariationSettings = 2130771990; // 0x7f010016
    public static final int fontWeight = 2130771989; // 0x7f010015
    public static final int keylines = 2130771972; // 0x7f010004
    public static final int layout_anchor = 2130771975; // 0x7f010007
    public static final int layout_anchorGravity = 2130771977; // 0x7f010009
    public static final int layout_behavior = 2130771974; // 0x7f010006
    public static final int layout_dodgeInsetEdges = 2130771979; // 0x7f01000b
    public static final int layout_insetEdge = 2130771978; // 0x7f01000a
    public static final int layout_keyline = 2130771976; // 0x7f010008
    public static final int statusBarBackground = 2130771973; // 0x7f010005
    public static final int ttcIndex = 2130771991; // 0x7f010017
}
