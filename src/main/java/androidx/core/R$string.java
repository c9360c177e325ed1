/*
 * Constant IDs for string resources under type byte 0x08; the 33 fields cover entries 0x00 to 0x20
 * with no gap.
 */
package androidx.core;

public final class R$string {
    /**
     * about (0x16) comes after about_details (0x15) in entry order though it sorts first by name,
     * so the numbers cannot be derived from field order.
     */
    public static final int about = 2131230742; // 0x7f080016
    public static final int about_details = 2131230741; // 0x7f080015
    public static final int accessibility = 2131230749; // 0x7f08001d
    public static final int app_details = 2131230740; // 0x7f080014
    public static final int app_name = 2131230730; // 0x7f08000a
    public static final int appdetails = 2131230750; // 0x7f08001e
    public static final int apps = 2131230739; // 0x7f080013
    /**
     * common_google_play_services_unknown_issue and status_bar_notification_info_overflow hold the
     * two lowest entries, 0x00 and 0x01.
     */
    public static final int common_google_play_services_unknown_issue = 2131230720; // 0x7f080000
    public static final int device_admin = 2131230748; // 0x7f08001c
    public static final int donate = 2131230736; // 0x7f080010
    public static final int editor = 2131230734; // 0x7f08000e
    public static final int error_view = 2131230735; // 0x7f08000f
    public static final int hello_world = 2131230729; // 0x7f080009
    public static final int help = 2131230738; // 0x7f080012
    public static final int plugins = 2131230733; // 0x7f08000d
    public static final int preferences = 2131230737; // 0x7f080011
    public static final int projectdetails = 2131230751; // 0x7f08001f
    public static final int projects = 2131230731; // 0x7f08000b
    /**
     * s1 to s7 are consecutive entries 0x02 to 0x08; s1 is 0x7f080000 + 2 = 2131230722.
     */
    public static final int s1 = 2131230722; // 0x7f080002
    public static final int s2 = 2131230723; // 0x7f080003
    public static final int s3 = 2131230724; // 0x7f080004
    public static final int s4 = 2131230725; // 0x7f080005
    public static final int s5 = 2131230726; // 0x7f080006
    public static final int s6 = 2131230727; // 0x7f080007
    public static final int s7 = 2131230728; // 0x7f080008
    /**
     * The script fields are not contiguous: scriptactivity 0x18, scriptprefs 0x19, scriptactivity2
     * 0x1a, scriptservice 0x1b, and scriptdetails at 0x20, the last entry.
     */
    public static final int scriptactivity = 2131230744; // 0x7f080018
    public static final int scriptactivity2 = 2131230746; // 0x7f08001a
    public static final int scriptdetails = 2131230752; // 0x7f080020
    public static final int scriptprefs = 2131230745; // 0x7f080019
    public static final int scripts = 2131230732; // 0x7f08000c
    public static final int scriptservice = 2131230747; // 0x7f08001b
    /**
     * share, like help and apps, also names a drawable; R$drawable.share is 0x7f02002e while this
     * one is 0x7f080017.
     */
    public static final int share = 2131230743; // 0x7f080017
    public static final int status_bar_notification_info_overflow = 2131230721; // 0x7f080001
}
