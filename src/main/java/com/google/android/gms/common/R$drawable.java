/*
 * Holds fifty-one int IDs for drawables, set in the static initializer and covering each value
 * from 2130837504 to 2130837554 once. The class has no methods; all its behaviour is class
 * initialization, which the JVM runs once on first field access and which only performs these
 * assignments. The fields are not constant expressions, so callers get the values at run time and
 * cannot place them in switch case labels.
 */
package com.google.android.gms.common;

public final class R$drawable
{

    /**
     * The one-letter names a, e, j and l are separate entries with their own IDs: 2130837504,
     * 2130837510, 2130837525 and 2130837529.
     */
    public static final int a;
    public static final int apps;
    public static final int back;
    public static final int back2;
    public static final int back3;
    public static final int blog;
    public static final int e;
    public static final int earth;
    public static final int edit;
    public static final int email;
    public static final int error;
    public static final int error_icon;
    public static final int exit;
    public static final int folder;
    public static final int help;
    public static final int html;
    public static final int ic_launcher;
    public static final int ic_launcher3;
    public static final int ic_launcher4;
    public static final int image;
    public static final int info;
    public static final int j;
    public static final int jas;
    public static final int js;
    public static final int key;
    public static final int l;
    public static final int menu;
    public static final int menu2;
    public static final int nav;
    public static final int nmenu;
    public static final int notification;
    public static final int notification_action_background;
    public static final int notification_bg;
    public static final int notification_bg_low;
    public static final int notification_bg_low_normal;
    public static final int notification_bg_low_pressed;
    public static final int notification_bg_normal;
    public static final int notification_bg_normal_pressed;
    public static final int notification_icon_background;
    /**
     * These two template backgrounds are declared among the notification_ fields but hold the last
     * two IDs, 2130837553 and 2130837554, after video.
     */
    public static final int notification_template_icon_bg;
    public static final int notification_template_icon_low_bg;
    public static final int notification_tile_bg;
    public static final int notify_panel_notification_icon_bg;
    public static final int rate;
    public static final int ripple;
    public static final int samples;
    public static final int set;
    public static final int settings;
    public static final int share;
    public static final int theme;
    public static final int video;

    static 
    {
        // Most assignments follow alphabetical field order, so for those entries a later name has
        // a higher ID. notification_tile_bg is the exception: it is 2130837543 even though it is
        // declared after the two template fields.
        a = 2130837504;
        apps = 2130837505;
        back = 2130837506;
        back2 = 2130837507;
        back3 = 2130837508;
        blog = 2130837509;
        e = 2130837510;
        earth = 2130837511;
        edit = 2130837512;
        email = 2130837513;
        error = 2130837514;
        error_icon = 2130837515;
        exit = 2130837516;
        folder = 2130837517;
        help = 2130837518;
        html = 2130837519;
        // ic_launcher, ic_launcher3 and ic_launcher4 take three consecutive IDs, 2130837520 to
        // 2130837522.
        ic_launcher = 2130837520;
        ic_launcher3 = 2130837521;
        ic_launcher4 = 2130837522;
        image = 2130837523;
        info = 2130837524;
        j = 2130837525;
        jas = 2130837526;
        js = 2130837527;
        key = 2130837528;
        l = 2130837529;
        menu = 2130837530;
        menu2 = 2130837531;
        nav = 2130837532;
        nmenu = 2130837533;
        notification = 2130837534;
        notification_action_background = 2130837535;
        // The notification_bg group spans 2130837536 to 2130837541, with the low variants before
        // the normal ones.
        notification_bg = 2130837536;
        notification_bg_low = 2130837537;
        notification_bg_low_normal = 2130837538;
        notification_bg_low_pressed = 2130837539;
        notification_bg_normal = 2130837540;
        notification_bg_normal_pressed = 2130837541;
        notification_icon_background = 2130837542;
        notification_tile_bg = 2130837543;
        notify_panel_notification_icon_bg = 2130837544;
        rate = 2130837545;
        ripple = 2130837546;
        samples = 2130837547;
        set = 2130837548;
        settings = 2130837549;
        share = 2130837550;
        theme = 2130837551;
        video = 2130837552;
        notification_template_icon_bg = 2130837553;
        notification_template_icon_low_bg = 2130837554;
    }
}
