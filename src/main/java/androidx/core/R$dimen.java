/*
 * Constant IDs for dimension resources under type byte 0x09; the 24 fields map one-to-one onto
 * entries 0x00 to 0x17.
 */
package androidx.core;

public final class R$dimen {
    /**
     * Worked ID: base 0x7f090000 is 2131296256, and entry 0x16 (22) added to it gives 2131296278;
     * browser_actions_context_menu_min_padding follows at entry 0x17, the last in this group.
     */
    public static final int browser_actions_context_menu_max_width = 2131296278; // 0x7f090016
    public static final int browser_actions_context_menu_min_padding = 2131296279; // 0x7f090017
    /**
     * The compat_ fields run without a break from entry 0x04 to 0x0a, between
     * notification_media_narrow_margin at 0x03 and notification_action_icon_size at 0x0b.
     */
    public static final int compat_button_inset_horizontal_material = 2131296260; // 0x7f090004
    public static final int compat_button_inset_vertical_material = 2131296261; // 0x7f090005
    public static final int compat_button_padding_horizontal_material = 2131296262; // 0x7f090006
    public static final int compat_button_padding_vertical_material = 2131296263; // 0x7f090007
    public static final int compat_control_corner_material = 2131296264; // 0x7f090008
    public static final int compat_notification_large_icon_max_height = 2131296265; // 0x7f090009
    public static final int compat_notification_large_icon_max_width = 2131296266; // 0x7f09000a
    public static final int notification_action_icon_size = 2131296267; // 0x7f09000b
    public static final int notification_action_text_size = 2131296268; // 0x7f09000c
    public static final int notification_big_circle_margin = 2131296269; // 0x7f09000d
    public static final int notification_content_margin_start = 2131296257; // 0x7f090001
    public static final int notification_large_icon_height = 2131296270; // 0x7f09000e
    public static final int notification_large_icon_width = 2131296271; // 0x7f09000f
    public static final int notification_main_column_padding_top = 2131296258; // 0x7f090002
    public static final int notification_media_narrow_margin = 2131296259; // 0x7f090003
    public static final int notification_right_icon_size = 2131296272; // 0x7f090010
    /**
     * notification_right_side_padding_top holds entry 0x00 even though it sorts late among the
     * field names; entry order and field order are independent.
     */
    public static final int notification_right_side_padding_top = 2131296256; // 0x7f090000
    public static final int notification_small_icon_background_padding = 2131296273; // 0x7f090011
    public static final int notification_small_icon_size_as_large = 2131296274; // 0x7f090012
    public static final int notification_subtext_size = 2131296275; // 0x7f090013
    public static final int notification_top_pad = 2131296276; // 0x7f090014
    public static final int notification_top_pad_large_text = 2131296277; // 0x7f090015
}
