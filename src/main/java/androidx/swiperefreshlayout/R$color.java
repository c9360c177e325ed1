/*
 * Gives thirty-two color resources int ids from 0x7f0a0000 to 0x7f0a001f. Each field is an id, not
 * an ARGB value: code must resolve it through the app's Resources, for example with getColor,
 * before drawing, and passing the raw id where a color is expected gives an unrelated color.
 */
package androidx.swiperefreshlayout;

/** Field containing color resource ids.
 *  All values are compile-time constants.
 */
public final class R$color {
	public static final int actionBar=0x7f0a001a;
	public static final int actionBarDark=0x7f0a001c;
	public static final int activityBackground=0x7f0a001e;
	public static final int black=0x7f0a0018;
	public static final int browser_actions_bg_grey=0x7f0a0004;
	public static final int browser_actions_divider_color=0x7f0a0005;
	public static final int browser_actions_text_color=0x7f0a0006;
	public static final int browser_actions_title_color=0x7f0a0007;
	/**
	 * The numeric suffix does not follow id order: color1 is 0x7f0a0017, color2 is 0x7f0a000a and
	 * color16 is 0x7f0a0008, so a color's id cannot be computed as color1 plus an offset; each one
	 * has to be taken from its own field.
	 */
	public static final int color1=0x7f0a0017;
	public static final int color10=0x7f0a0012;
	public static final int color11=0x7f0a0013;
	public static final int color12=0x7f0a0014;
	public static final int color13=0x7f0a0015;
	public static final int color14=0x7f0a0016;
	public static final int color15=0x7f0a0009;
	public static final int color16=0x7f0a0008;
	public static final int color2=0x7f0a000a;
	public static final int color3=0x7f0a000b;
	public static final int color4=0x7f0a000c;
	public static final int color5=0x7f0a000d;
	public static final int color6=0x7f0a000e;
	public static final int color7=0x7f0a000f;
	public static final int color8=0x7f0a0010;
	public static final int color9=0x7f0a0011;
	public static final int floatingBackground=0x7f0a001f;
	public static final int notification_action_color_filter=0x7f0a0000;
	public static final int notification_icon_bg_color=0x7f0a0001;
	public static final int ripple_material_light=0x7f0a0002;
	public static final int secondary_text_default_material_light=0x7f0a0003;
	public static final int textBottomColor=0x7f0a001d;
	public static final int textTopColor=0x7f0a001b;
	public static final int white=0x7f0a0019;
}
