/*
 * Binds 33 string names to int identifiers that fill 2131230720 through 2131230752, one value
 * each; each int identifies a string entry and is not the text.
 */
package androidx.browser;

public final class R$string
{

    public static final int about = 2131230742;
    public static final int about_details = 2131230741;
    public static final int accessibility = 2131230749;
    /**
     * app_details (2131230740) and appdetails (2131230750) differ only by an underscore but are
     * separate constants ten apart, and picking the wrong one still compiles.
     */
    public static final int app_details = 2131230740;
    public static final int app_name = 2131230730;
    public static final int appdetails = 2131230750;
    public static final int apps = 2131230739;
    public static final int common_google_play_services_unknown_issue = 2131230720;
    public static final int device_admin = 2131230748;
    public static final int donate = 2131230736;
    public static final int editor = 2131230734;
    public static final int error_view = 2131230735;
    public static final int hello_world = 2131230729;
    public static final int help = 2131230738;
    public static final int plugins = 2131230733;
    public static final int preferences = 2131230737;
    public static final int projectdetails = 2131230751;
    public static final int projects = 2131230731;
    public static final int s1 = 2131230722;
    public static final int s2 = 2131230723;
    public static final int s3 = 2131230724;
    public static final int s4 = 2131230725;
    public static final int s5 = 2131230726;
    public static final int s6 = 2131230727;
    public static final int s7 = 2131230728;
    /**
     * scriptactivity is 2131230744 and scriptactivity2 is 2131230746, with scriptprefs
     * (2131230745) between them, so the suffixed name is not the base plus one.
     */
    public static final int scriptactivity = 2131230744;
    public static final int scriptactivity2 = 2131230746;
    public static final int scriptdetails = 2131230752;
    public static final int scriptprefs = 2131230745;
    public static final int scripts = 2131230732;
    public static final int scriptservice = 2131230747;
    public static final int share = 2131230743;
    public static final int status_bar_notification_info_overflow = 2131230721;

}
