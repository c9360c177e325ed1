/*
 * Supplies thirty-two int IDs for colors, from 2131361792 to 2131361823, each used once and all
 * assigned inside the static initializer. Class initialization runs that block the first time any
 * field is read. The fields are not compile-time constants, so changing a value here changes what
 * every caller reads without recompiling those callers.
 */
package com.google.android.gms.common;

public final class R$color
{

    public static final int actionBar;
    public static final int actionBarDark;
    public static final int activityBackground;
    public static final int black;
    public static final int browser_actions_bg_grey;
    public static final int browser_actions_divider_color;
    public static final int browser_actions_text_color;
    public static final int browser_actions_title_color;
    /**
     * The numbered colors are not in ID order by suffix: color16 is 2131361800 and color15 is
     * 2131361801, color2 to color14 follow from 2131361802, and color1 comes last at 2131361815.
     */
    public static final int color1;
    public static final int color10;
    public static final int color11;
    public static final int color12;
    public static final int color13;
    public static final int color14;
    public static final int color15;
    public static final int color16;
    public static final int color2;
    public static final int color3;
    public static final int color4;
    public static final int color5;
    public static final int color6;
    public static final int color7;
    public static final int color8;
    public static final int color9;
    public static final int floatingBackground;
    public static final int notification_action_color_filter;
    public static final int notification_icon_bg_color;
    public static final int ripple_material_light;
    public static final int secondary_text_default_material_light;
    public static final int textBottomColor;
    public static final int textTopColor;
    public static final int white;

    static 
    {
        notification_action_color_filter = 2131361792;
        notification_icon_bg_color = 2131361793;
        ripple_material_light = 2131361794;
        secondary_text_default_material_light = 2131361795;
        browser_actions_bg_grey = 2131361796;
        browser_actions_divider_color = 2131361797;
        browser_actions_text_color = 2131361798;
        browser_actions_title_color = 2131361799;
        // So no colorN can be computed from color1 by adding N minus 1; for example, color1 plus 1
        // is 2131361816, which is black, not color2.
        color16 = 2131361800;
        color15 = 2131361801;
        color2 = 2131361802;
        color3 = 2131361803;
        color4 = 2131361804;
        color5 = 2131361805;
        color6 = 2131361806;
        color7 = 2131361807;
        color8 = 2131361808;
        color9 = 2131361809;
        color10 = 2131361810;
        color11 = 2131361811;
        color12 = 2131361812;
        color13 = 2131361813;
        color14 = 2131361814;
        color1 = 2131361815;
        // black and white take the two IDs right after color1.
        black = 2131361816;
        white = 2131361817;
        actionBar = 2131361818;
        textTopColor = 2131361819;
        actionBarDark = 2131361820;
        textBottomColor = 2131361821;
        activityBackground = 2131361822;
        floatingBackground = 2131361823;
    }
}
