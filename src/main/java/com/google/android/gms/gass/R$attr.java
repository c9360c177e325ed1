/*
 * Gives attribute resources int IDs under the 0x7f01 prefix, for reading styled attribute values
 * by ID. Fields are sorted by name rather than by index, so the low bits jump: adSize is 0x0000
 * while alpha, the next field, is 0x000c.
 */
package com.google.android.gms.gass;

public final class R$attr
{

    public static final int adSize = 0x7f010000;
    public static final int adSizes = 0x7f010001;
    public static final int adUnitId = 0x7f010002;
    public static final int alpha = 0x7f01000c;
    public static final int coordinatorLayoutStyle = 0x7f010003;
    /**
     * The font entries and ttcIndex together fill indices 0x000d to 0x0017; font itself is 0x0014,
     * between fontStyle 0x0013 and fontWeight 0x0015.
     */
    public static final int font = 0x7f010014;
    public static final int fontProviderAuthority = 0x7f01000d;
    public static final int fontProviderCerts = 0x7f010010;
    public static final int fontProviderFetchStrategy = 0x7f010011;
    public static final int fontProviderFetchTimeout = 0x7f010012;
    public static final int fontProviderPackage = 0x7f01000e;
    public static final int fontProviderQuery = 0x7f01000f;
    public static final int fontStyle = 0x7f010013;
    public static final int fontVariationSettings = 0x7f010016;
    public static final int fontWeight = 0x7f010015;
    public static final int keylines = 0x7f010004;
    public static final int layout_anchor = 0x7f010007;
    public static final int layout_anchorGravity = 0x7f010009;
    public static final int layout_behavior = 0x7f010006;
    public static final int layout_dodgeInsetEdges = 0x7f01000b;
    public static final int layout_insetEdge = 0x7f01000a;
    public static final int layout_keyline = 0x7f010008;
    public static final int statusBarBackground = 0x7f010005;
    public static final int ttcIndex = 0x7f010017;
}
