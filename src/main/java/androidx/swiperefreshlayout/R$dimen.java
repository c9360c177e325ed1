/*
 * Gives twenty-four dimension resources int ids from 0x7f090000 to 0x7f090017. Each id stands for
 * a size that the app's Resources convert to pixels for the current screen density, so the same id
 * can yield different pixel counts on different devices.
 */
package androidx.swiperefreshlayout;

/** Field containing dimen resource ids.
 *  All values are compile-time constants.
 */
public final class R$dimen {
	/**
	 * The two browser_actions entries hold the highest ids, 0x7f090016 and 0x7f090017, while
	 * notification_right_side_padding_top holds the lowest, 0x7f090000, so ids are not assigned in
	 * name order.
	 */
	public static final int browser_actions_context_menu_max_width=0x7f090016;
	public static final int browser_actions_context_menu_min_padding=0x7f090017;
	public static final int compat_button_inset_horizontal_material=0x7f090004;
	public static final int compat_button_inset_vertical_material=0x7f090005;
	public static final int compat_button_padding_horizontal_material=0x7f090006;
	public static final int compat_button_padding_vertical_material=0x7f090007;
	public static final int compat_control_corner_material=0x7f090008;
	/**
	 * The large icon height and width limits are separate ids, 0x7f090009 and 0x7f09000a, one for
	 * each axis.
	 */
	public static final int compat_notification_large_icon_max_height=0x7f090009;
	public static final int compat_notification_large_icon_max_width=0x7f09000a;
	public static final int notification_action_icon_size=0x7f09000b;
	public static final int notification_action_text_size=0x7f09000c;
	public static final int notification_big_circle_margin=0x7f09000d;
	public static final int notification_content_margin_start=0x7f090001;
	public static final int notification_large_icon_height=0x7f09000e;
	public static final int notification_large_icon_width=0x7f09000f;
	public static final int notification_main_column_padding_top=0x7f090002;
	public static final int notification_media_narrow_margin=0x7f090003;
	public static final int notification_right_icon_size=0x7f090010;
	public static final int notification_right_side_padding_top=0x7f090000;
	public static final int notification_small_icon_background_padding=0x7f090011;
	public static final int notification_small_icon_size_as_large=0x7f090012;
	public static final int notification_subtext_size=0x7f090013;
	public static final int notification_top_pad=0x7f090014;
	public static final int notification_top_pad_large_text=0x7f090015;
}
