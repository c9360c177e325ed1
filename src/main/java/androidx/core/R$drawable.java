/*
 * Constant IDs for drawable resources under type byte 0x02; the 51 fields cover entries 0x00 to
 * 0x32, and since each is a plain int, passing one where another resource type is expected still
 * compiles.
 */
package androidx.core;

public final class R$drawable {
    /**
     * Entries follow field order from a at 0x00 through notification_icon_background at 0x26, one
     * step per field.
     */
    public static final int a = 2130837504; // 0x7f020000
    public static final int apps = 2130837505; // 0x7f020001
    public static final int back = 2130837506; // 0x7f020002
    public static final int back2 = 2130837507; // 0x7f020003
    public static final int back3 = 2130837508; // 0x7f020004
    public static final int blog = 2130837509; // 0x7f020005
    public static final int e = 2130837510; // 0x7f020006
    public static final int earth = 2130837511; // 0x7f020007
    public static final int edit = 2130837512; // 0x7f020008
    public static final int email = 2130837513; // 0x7f020009
    public static final int error = 2130837514; // 0x7f02000a
    public static final int error_icon = 2130837515; // 0x7f02000b
    public static final int exit = 2130837516; // 0x7f02000c
    public static final int folder = 2130837517; // 0x7f02000d
    public static final int help = 2130837518; // 0x7f02000e
    public static final int html = 2130837519; // 0x7f02000f
    /**
     * ic_launcher, ic_launcher3 and ic_launcher4 are consecutive entries 0x10 to 0x12; this class
     * has no field named ic_launcher2.
     */
    public static final int ic_launcher = 2130837520; // 0x7f020010
    public static final int ic_launcher3 = 2130837521; // 0x7f020011
    public static final int ic_launcher4 = 2130837522; // 0x7f020012
    public static final int image = 2130837523; // 0x7f020013
    /**
     * The name info also appears in R$id with value 0x7f0b008c; the type byte keeps the two IDs
     * distinct, so they are not interchangeable.
     */
    public static final int info = 2130837524; // 0x7f020014
    public static final int j = 2130837525; // 0x7f020015
    public static final int jas = 2130837526; // 0x7f020016
    public static final int js = 2130837527; // 0x7f020017
    public static final int key = 2130837528; // 0x7f020018
    public static final int l = 2130837529; // 0x7f020019
    public static final int menu = 2130837530; // 0x7f02001a
    public static final int menu2 = 2130837531; // 0x7f02001b
    public static final int nav = 2130837532; // 0x7f02001c
    public static final int nmenu = 2130837533; // 0x7f02001d
    public static final int notification = 2130837534; // 0x7f02001e
    public static final int notification_action_background = 2130837535; // 0x7f02001f
    public static final int notification_bg = 2130837536; // 0x7f020020
    public static final int notification_bg_low = 2130837537; // 0x7f020021
    public static final int notification_bg_low_normal = 2130837538; // 0x7f020022
    public static final int notification_bg_low_pressed = 2130837539; // 0x7f020023
    public static final int notification_bg_normal = 2130837540; // 0x7f020024
    public static final int notification_bg_normal_pressed = 2130837541; // 0x7f020025
    public static final int notification_icon_background = 2130837542; // 0x7f020026
    /**
     * The two notification_template fields break the sequence: they hold 0x31 and 0x32, after
     * video at 0x30, so the next field, notification_tile_bg, resumes at 0x27.
     */
    public static final int notification_template_icon_bg = 2130837553; // 0x7f020031
    public static final int notification_template_icon_low_bg = 2130837554; // 0x7f020032
    public static final int notification_tile_bg = 2130837543; // 0x7f020027
    public static final int notify_panel_notification_icon_bg = 2130837544; // 0x7f020028
    public static final int rate = 2130837545; // 0x7f020029
    public static final int ripple = 2130837546; // 0x7f02002a
    public static final int samples = 2130837547; // 0x7f02002b
    public static final int set = 2130837548; // 0x7f02002c
    public static final int settings = 2130837549; // 0x7f02002d
    public static final int share = 2130837550; // 0x7f02002e
    public static final int theme = 2130837551; // 0x7f02002f
    /**
     * Worked ID: 0x7f020000 is 2130837504, and adding entry 0x30 (48) gives 2130837552, the
     * highest value below the two notification_template entries.
     */
    public static final int video = 2130837552; // 0x7f020030
}
