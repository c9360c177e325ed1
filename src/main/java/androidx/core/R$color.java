/*
 * Constant IDs for color resources under type byte 0x0a; the 32 fields use every entry from 0x00
 * to 0x1f exactly once, so a color must be referenced through its field, not worked out from its
 * position.
 */
package androidx.core;

public final class R$color {
    public static final int actionBar = 2131361818; // 0x7f0a001a
    public static final int actionBarDark = 2131361820; // 0x7f0a001c
    public static final int activityBackground = 2131361822; // 0x7f0a001e
    public static final int black = 2131361816; // 0x7f0a0018
    public static final int browser_actions_bg_grey = 2131361796; // 0x7f0a0004
    public static final int browser_actions_divider_color = 2131361797; // 0x7f0a0005
    public static final int browser_actions_text_color = 2131361798; // 0x7f0a0006
    public static final int browser_actions_title_color = 2131361799; // 0x7f0a0007
    /**
     * Numbered names do not follow entry order: color1 is entry 0x17 (2131361792 + 23 =
     * 2131361815), color2 through color14 run 0x0a to 0x16, and color16 and color15 take 0x08 and
     * 0x09, so stepping through entries would not give color1 to color16 in sequence.
     */
    public static final int color1 = 2131361815; // 0x7f0a0017
    public static final int color10 = 2131361810; // 0x7f0a0012
    public static final int color11 = 2131361811; // 0x7f0a0013
    public static final int color12 = 2131361812; // 0x7f0a0014
    public static final int color13 = 2131361813; // 0x7f0a0015
    public static final int color14 = 2131361814; // 0x7f0a0016
    public static final int color15 = 2131361801; // 0x7f0a0009
    public static final int color16 = 2131361800; // 0x7f0a0008
    public static final int color2 = 2131361802; // 0x7f0a000a
    public static final int color3 = 2131361803; // 0x7f0a000b
    public static final int color4 = 2131361804; // 0x7f0a000c
    public static final int color5 = 2131361805; // 0x7f0a000d
    public static final int color6 = 2131361806; // 0x7f0a000e
    public static final int color7 = 2131361807; // 0x7f0a000f
    public static final int color8 = 2131361808; // 0x7f0a0010
    public static final int color9 = 2131361809; // 0x7f0a0011
    public static final int floatingBackground = 2131361823; // 0x7f0a001f
    /**
     * The four lowest entries, 0x00 to 0x03, are held by the notification and material_light
     * names, ahead of the browser_actions colors at 0x04 to 0x07.
     */
    public static final int notification_action_color_filter = 2131361792; // 0x7f0a0000
    public static final int notification_icon_bg_color = 2131361793; // 0x7f0a0001
    public static final int ripple_material_light = 2131361794; // 0x7f0a0002
    public static final int secondary_text_default_material_light = 2131361795; // 0x7f0a0003
    public static final int textBottomColor = 2131361821; // 0x7f0a001d
    public static final int textTopColor = 2131361819; // 0x7f0a001b
    public static final int white = 2131361817; // 0x7f0a0019
}
