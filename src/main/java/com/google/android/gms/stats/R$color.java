/*
 * Gives each color resource a fixed int id; a color lookup with one of these ids returns the color
 * value the resource table holds for the current configuration, not the id itself.
 */
package com.google.android.gms.stats;

public final class R$color
{
    public static final int actionBar = 2131361818;
    public static final int actionBarDark = 2131361820;
    public static final int activityBackground = 2131361822;
    public static final int black = 2131361816;
    public static final int browser_actions_bg_grey = 2131361796;
    public static final int browser_actions_divider_color = 2131361797;
    public static final int browser_actions_text_color = 2131361798;
    public static final int browser_actions_title_color = 2131361799;
    /**
     * The numbered colors do not rise with their suffix: color1 is 2131361815, color2 through
     * color14 run from 2131361802 to 2131361814, and color16 and color15 take the two lowest
     * values of the set, 2131361800 and 2131361801, so stepping through these ids by arithmetic
     * would not follow the names.
     */
    public static final int color1 = 2131361815;
    public static final int color10 = 2131361810;
    public static final int color11 = 2131361811;
    public static final int color12 = 2131361812;
    public static final int color13 = 2131361813;
    public static final int color14 = 2131361814;
    public static final int color15 = 2131361801;
    public static final int color16 = 2131361800;
    public static final int color2 = 2131361802;
    public static final int color3 = 2131361803;
    public static final int color4 = 2131361804;
    public static final int color5 = 2131361805;
    public static final int color6 = 2131361806;
    public static final int color7 = 2131361807;
    public static final int color8 = 2131361808;
    public static final int color9 = 2131361809;
    public static final int floatingBackground = 2131361823;
    public static final int notification_action_color_filter = 2131361792;
    public static final int notification_icon_bg_color = 2131361793;
    public static final int ripple_material_light = 2131361794;
    public static final int secondary_text_default_material_light = 2131361795;
    public static final int textBottomColor = 2131361821;
    public static final int textTopColor = 2131361819;
    public static final int white = 2131361817;

    /**
     * Only static members exist here, so no instance is ever needed to read an id.
     */
    public R$color()
    {
    }
}
