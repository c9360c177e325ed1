/*
 * Keeps thirty-three int IDs for strings, assigned once in the static initializer and spanning
 * 2131230720 to 2131230752 without gaps or repeats. Because they are blank finals set in that
 * block, they are not constant expressions: other classes read them at run time and cannot use
 * them as switch case labels.
 */
package com.google.android.gms.common;

public final class R$string
{

    public static final int about;
    public static final int about_details;
    public static final int accessibility;
    /**
     * app_details and appdetails are separate fields with different IDs, 2131230740 and
     * 2131230750, so one cannot stand in for the other.
     */
    public static final int app_details;
    public static final int app_name;
    public static final int appdetails;
    public static final int apps;
    public static final int common_google_play_services_unknown_issue;
    public static final int device_admin;
    public static final int donate;
    public static final int editor;
    public static final int error_view;
    public static final int hello_world;
    public static final int help;
    public static final int plugins;
    public static final int preferences;
    public static final int projectdetails;
    public static final int projects;
    public static final int s1;
    public static final int s2;
    public static final int s3;
    public static final int s4;
    public static final int s5;
    public static final int s6;
    public static final int s7;
    public static final int scriptactivity;
    public static final int scriptactivity2;
    public static final int scriptdetails;
    public static final int scriptprefs;
    public static final int scripts;
    public static final int scriptservice;
    public static final int share;
    public static final int status_bar_notification_info_overflow;

    static 
    {
        common_google_play_services_unknown_issue = 2131230720;
        status_bar_notification_info_overflow = 2131230721;
        // s1 to s7 take consecutive IDs from 2131230722 to 2131230728, so here s1 plus 6 does give
        // s7.
        s1 = 2131230722;
        s2 = 2131230723;
        s3 = 2131230724;
        s4 = 2131230725;
        s5 = 2131230726;
        s6 = 2131230727;
        s7 = 2131230728;
        hello_world = 2131230729;
        app_name = 2131230730;
        projects = 2131230731;
        scripts = 2131230732;
        plugins = 2131230733;
        editor = 2131230734;
        error_view = 2131230735;
        donate = 2131230736;
        preferences = 2131230737;
        help = 2131230738;
        apps = 2131230739;
        app_details = 2131230740;
        about_details = 2131230741;
        about = 2131230742;
        share = 2131230743;
        // scriptactivity2 is 2131230746, two above scriptactivity at 2131230744, because
        // scriptprefs sits between them.
        scriptactivity = 2131230744;
        scriptprefs = 2131230745;
        scriptactivity2 = 2131230746;
        scriptservice = 2131230747;
        device_admin = 2131230748;
        accessibility = 2131230749;
        // The three details strings end the range, at 2131230750 to 2131230752.
        appdetails = 2131230750;
        projectdetails = 2131230751;
        scriptdetails = 2131230752;
    }
}
