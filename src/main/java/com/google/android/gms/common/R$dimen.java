/*
 * Lists twenty-four int IDs for dimensions, mostly notification, compat button and browser-actions
 * menu sizes, assigned in one static initializer. The values form an unbroken run from 2131296256
 * to 2131296279, but their order follows the static block, not the alphabetical field list. Each
 * field is a blank final set in the initializer, so none is a constant expression and none can
 * serve as a switch case label or an annotation value.
 */
package com.google.android.gms.common;

public final class R$dimen
{

    /**
     * The two browser-actions entries are declared first but take the top two IDs, 2131296278 and
     * 2131296279.
     */
    public static final int browser_actions_context_menu_max_width;
    public static final int browser_actions_context_menu_min_padding;
    public static final int compat_button_inset_horizontal_material;
    public static final int compat_button_inset_vertical_material;
    public static final int compat_button_padding_horizontal_material;
    public static final int compat_button_padding_vertical_material;
    public static final int compat_control_corner_material;
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;
    public static final int notification_action_icon_size;
    public static final int notification_action_text_size;
    public static final int notification_big_circle_margin;
    public static final int notification_content_margin_start;
    public static final int notification_large_icon_height;
    public static final int notification_large_icon_width;
    public static final int notification_main_column_padding_top;
    public static final int notification_media_narrow_margin;
    public static final int notification_right_icon_size;
    public static final int notification_right_side_padding_top;
    public static final int notification_small_icon_background_padding;
    public static final int notification_small_icon_size_as_large;
    public static final int notification_subtext_size;
    public static final int notification_top_pad;
    public static final int notification_top_pad_large_text;

    static 
    {
        // notification_right_side_padding_top gets the lowest ID in the run, 2131296256, ahead of
        // the compat_ entries, which start at 2131296260.
        notification_right_side_padding_top = 2131296256;
        notification_content_margin_start = 2131296257;
        notification_main_column_padding_top = 2131296258;
        notification_media_narrow_margin = 2131296259;
        // The seven compat_ values run from 2131296260 to 2131296266 in declaration order.
        compat_button_inset_horizontal_material = 2131296260;
        compat_button_inset_vertical_material = 2131296261;
        compat_button_padding_horizontal_material = 2131296262;
        compat_button_padding_vertical_material = 2131296263;
        compat_control_corner_material = 2131296264;
        compat_notification_large_icon_max_height = 2131296265;
        compat_notification_large_icon_max_width = 2131296266;
        // From here the notification_ entries pick up at 2131296267 and run through
        // notification_top_pad_large_text at 2131296277.
        notification_action_icon_size = 2131296267;
        notification_action_text_size = 2131296268;
        notification_big_circle_margin = 2131296269;
        notification_large_icon_height = 2131296270;
        notification_large_icon_width = 2131296271;
        notification_right_icon_size = 2131296272;
        notification_small_icon_background_padding = 2131296273;
        notification_small_icon_size_as_large = 2131296274;
        notification_subtext_size = 2131296275;
        notification_top_pad = 2131296276;
        notification_top_pad_large_text = 2131296277;
        browser_actions_context_menu_max_width = 2131296278;
        browser_actions_context_menu_min_padding = 2131296279;
    }
}
