/*
 * Gives each dimension resource a fixed int id; getDimensionPixelSize and similar lookups take
 * these ids and return sizes already scaled for the device's display density.
 */
package com.google.android.gms.stats;

public final class R$dimen
{
    public static final int browser_actions_context_menu_max_width = 2131296278;
    public static final int browser_actions_context_menu_min_padding = 2131296279;
    public static final int compat_button_inset_horizontal_material = 2131296260;
    public static final int compat_button_inset_vertical_material = 2131296261;
    public static final int compat_button_padding_horizontal_material = 2131296262;
    public static final int compat_button_padding_vertical_material = 2131296263;
    public static final int compat_control_corner_material = 2131296264;
    public static final int compat_notification_large_icon_max_height = 2131296265;
    public static final int compat_notification_large_icon_max_width = 2131296266;
    public static final int notification_action_icon_size = 2131296267;
    public static final int notification_action_text_size = 2131296268;
    public static final int notification_big_circle_margin = 2131296269;
    public static final int notification_content_margin_start = 2131296257;
    public static final int notification_large_icon_height = 2131296270;
    public static final int notification_large_icon_width = 2131296271;
    public static final int notification_main_column_padding_top = 2131296258;
    public static final int notification_media_narrow_margin = 2131296259;
    public static final int notification_right_icon_size = 2131296272;
    /**
     * This field holds the smallest value in the set, 2131296256, and the others climb to
     * 2131296279 for browser_actions_context_menu_min_padding, so the alphabetical field order
     * here does not follow value order.
     */
    public static final int notification_right_side_padding_top = 2131296256;
    public static final int notification_small_icon_background_padding = 2131296273;
    public static final int notification_small_icon_size_as_large = 2131296274;
    public static final int notification_subtext_size = 2131296275;
    public static final int notification_top_pad = 2131296276;
    public static final int notification_top_pad_large_text = 2131296277;

    /**
     * Callers read the static fields directly; this constructor is never needed for that.
     */
    public R$dimen()
    {
    }
}
