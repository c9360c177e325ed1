/*
 * Gives each attribute declared for ads, fonts and coordinator layouts a fixed int id, which
 * identifies that attribute when styled values are read from an AttributeSet or a theme.
 */
package com.google.android.gms.stats;

public final class R$attr
{
    /**
     * Values climb from 2130771968 here to 2130771991 for ttcIndex, one per field, but not in the
     * alphabetical order of the fields: adUnitId is 2130771970 while alpha, listed next, is
     * 2130771980.
     */
    public static final int adSize = 2130771968;
    public static final int adSizes = 2130771969;
    public static final int adUnitId = 2130771970;
    public static final int alpha = 2130771980;
    public static final int coordinatorLayoutStyle = 2130771971;
    public static final int font = 2130771988;
    public static final int fontProviderAuthority = 2130771981;
    public static final int fontProviderCerts = 2130771984;
    public static final int fontProviderFetchStrategy = 2130771985;
    public static final int fontProviderFetchTimeout = 2130771986;
    public static final int fontProviderPackage = 2130771982;
    public static final int fontProviderQuery = 2130771983;
    public static final int fontStyle = 2130771987;
    public static final int fontVariationSettings = 2130771990;
    public static final int fontWeight = 2130771989;
    public static final int keylines = 2130771972;
    public static final int layout_anchor = 2130771975;
    public static final int layout_anchorGravity = 2130771977;
    public static final int layout_behavior = 2130771974;
    public static final int layout_dodgeInsetEdges = 2130771979;
    public static final int layout_insetEdge = 2130771978;
    public static final int layout_keyline = 2130771976;
    public static final int statusBarBackground = 2130771973;
    public static final int ttcIndex = 2130771991;

    /**
     * Every member is static, so callers read the fields off the class and never need this
     * constructor.
     */
    public R$attr()
    {
    }
}
