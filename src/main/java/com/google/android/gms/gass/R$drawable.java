/*
 * Gives drawable resources int IDs under the 0x7f02 prefix, for setting images and icons by
 * constant. The 51 fields run from index 0x0000 to 0x0032, and by name order up to 0x0030 at
 * video, so position and index mostly match. Two notification template entries break that order,
 * as the comment at their line shows.
 */
package com.google.android.gms.gass;

public final class R$drawable
{

    public static final int a = 0x7f020000;
    public static final int apps = 0x7f020001;
    public static final int back = 0x7f020002;
    public static final int back2 = 0x7f020003;
    public static final int back3 = 0x7f020004;
    public static final int blog = 0x7f020005;
    public static final int e = 0x7f020006;
    public static final int earth = 0x7f020007;
    public static final int edit = 0x7f020008;
    public static final int email = 0x7f020009;
    public static final int error = 0x7f02000a;
    public static final int error_icon = 0x7f02000b;
    public static final int exit = 0x7f02000c;
    public static final int folder = 0x7f02000d;
    public static final int help = 0x7f02000e;
    public static final int html = 0x7f02000f;
    /**
     * ic_launcher, ic_launcher3 and ic_launcher4 take consecutive indices 0x0010 to 0x0012; no
     * ic_launcher2 field is listed.
     */
    public static final int ic_launcher = 0x7f020010;
    public static final int ic_launcher3 = 0x7f020011;
    public static final int ic_launcher4 = 0x7f020012;
    public static final int image = 0x7f020013;
    public static final int info = 0x7f020014;
    public static final int j = 0x7f020015;
    public static final int jas = 0x7f020016;
    public static final int js = 0x7f020017;
    public static final int key = 0x7f020018;
    public static final int l = 0x7f020019;
    public static final int menu = 0x7f02001a;
    public static final int menu2 = 0x7f02001b;
    public static final int nav = 0x7f02001c;
    public static final int nmenu = 0x7f02001d;
    public static final int notification = 0x7f02001e;
    /**
     * The notification drawables from notification_action_background to
     * notify_panel_notification_icon_bg climb from 0x001f to 0x0028, apart from the two template
     * entries.
     */
    public static final int notification_action_background = 0x7f02001f;
    public static final int notification_bg = 0x7f020020;
    public static final int notification_bg_low = 0x7f020021;
    public static final int notification_bg_low_normal = 0x7f020022;
    public static final int notification_bg_low_pressed = 0x7f020023;
    public static final int notification_bg_normal = 0x7f020024;
    public static final int notification_bg_normal_pressed = 0x7f020025;
    public static final int notification_icon_background = 0x7f020026;
    /**
     * notification_template_icon_bg and notification_template_icon_low_bg hold 0x0031 and 0x0032,
     * the two highest indices, placed past video at 0x0030 even though they sort earlier by name.
     */
    public static final int notification_template_icon_bg = 0x7f020031;
    public static final int notification_template_icon_low_bg = 0x7f020032;
    public static final int notification_tile_bg = 0x7f020027;
    public static final int notify_panel_notification_icon_bg = 0x7f020028;
    /**
     * rate to video run consecutively from 0x0029 to 0x0030, so adding an entry between them by
     * hand would need to shift the later IDs.
     */
    public static final int rate = 0x7f020029;
    public static final int ripple = 0x7f02002a;
    public static final int samples = 0x7f02002b;
    public static final int set = 0x7f02002c;
    public static final int settings = 0x7f02002d;
    public static final int share = 0x7f02002e;
    public static final int theme = 0x7f02002f;
    public static final int video = 0x7f020030;
}
