/*
 * Keeps twenty-four int IDs for attributes such as ad size, font provider and layout anchor
 * settings, filled in by a static initializer on first access to the class. The fields are final
 * but assigned in that block rather than at declaration, so they are not constant expressions.
 * Code elsewhere therefore cannot use them as switch case labels, and it reads their current
 * values at run time.
 */
package com.google.android.gms.common;

public final class R$attr
{

    public static final int adSize;
    public static final int adSizes;
    public static final int adUnitId;
    public static final int alpha;
    public static final int coordinatorLayoutStyle;
    public static final int font;
    public static final int fontProviderAuthority;
    public static final int fontProviderCerts;
    public static final int fontProviderFetchStrategy;
    public static final int fontProviderFetchTimeout;
    public static final int fontProviderPackage;
    public static final int fontProviderQuery;
    public static final int fontStyle;
    public static final int fontVariationSettings;
    public static final int fontWeight;
    public static final int keylines;
    public static final int layout_anchor;
    public static final int layout_anchorGravity;
    public static final int layout_behavior;
    public static final int layout_dodgeInsetEdges;
    public static final int layout_insetEdge;
    public static final int layout_keyline;
    public static final int statusBarBackground;
    public static final int ttcIndex;

    static 
    {
        adSize = 2130771968;
        adSizes = 2130771969;
        adUnitId = 2130771970;
        coordinatorLayoutStyle = 2130771971;
        keylines = 2130771972;
        statusBarBackground = 2130771973;
        layout_behavior = 2130771974;
        layout_anchor = 2130771975;
        layout_keyline = 2130771976;
        layout_anchorGravity = 2130771977;
        layout_insetEdge = 2130771978;
        layout_dodgeInsetEdges = 2130771979;
        alpha = 2130771980;
        fontProviderAuthority = 2130771981;
        fontProviderPackage = 2130771982;
        fontProviderQuery = 2130771983;
        fontProviderCerts = 2130771984;
        fontProviderFetchStrategy = 2130771985;
        fontProviderFetchTimeout = 2130771986;
        // font gets 2130771988 while fontStyle, assigned after it, gets the lower 2130771987, so
        // ID order breaks from assignment order here. The 24 values still cover 2130771968 to
        // 2130771991, each used once.
        font = 2130771988;
        fontStyle = 2130771987;
        fontWeight = 2130771989;
        fontVariationSettings = 2130771990;
        ttcIndex = 2130771991;
    }
}
