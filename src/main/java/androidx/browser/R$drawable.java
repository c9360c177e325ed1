/*
 * Binds 51 drawable names to distinct int identifiers that occupy 2130837504 through 2130837554
 * with no gaps. Names are listed alphabetically and values rise with them, except that the two
 * notification_template entries take the top two values. As constant expressions, these numbers
 * are copied into the classes that read them.
 */
package androidx.browser;

public final class R$drawable
{

    public static final int a = 2130837504;
    public static final int apps = 2130837505;
    public static final int back = 2130837506;
    public static final int back2 = 2130837507;
    /**
     * Suffixed names are separate entries with their own values, not offsets worked out from the
     * base: back is 2130837506, back2 is 2130837507 and back3 is 2130837508.
     */
    public static final int back3 = 2130837508;
    public static final int blog = 2130837509;
    public static final int e = 2130837510;
    public static final int earth = 2130837511;
    public static final int edit = 2130837512;
    public static final int email = 2130837513;
    public static final int error = 2130837514;
    public static final int error_icon = 2130837515;
    public static final int exit = 2130837516;
    public static final int folder = 2130837517;
    public static final int help = 2130837518;
    public static final int html = 2130837519;
    public static final int ic_launcher = 2130837520;
    /**
     * ic_launcher3 (2130837521) directly follows ic_launcher (2130837520), so the suffix digit is
     * not an offset from the base value.
     */
    public static final int ic_launcher3 = 2130837521;
    public static final int ic_launcher4 = 2130837522;
    public static final int image = 2130837523;
    public static final int info = 2130837524;
    public static final int j = 2130837525;
    public static final int jas = 2130837526;
    public static final int js = 2130837527;
    public static final int key = 2130837528;
    public static final int l = 2130837529;
    public static final int menu = 2130837530;
    public static final int menu2 = 2130837531;
    public static final int nav = 2130837532;
    public static final int nmenu = 2130837533;
    public static final int notification = 2130837534;
    public static final int notification_action_background = 2130837535;
    public static final int notification_bg = 2130837536;
    public static final int notification_bg_low = 2130837537;
    public static final int notification_bg_low_normal = 2130837538;
    public static final int notification_bg_low_pressed = 2130837539;
    public static final int notification_bg_normal = 2130837540;
    public static final int notification_bg_normal_pressed = 2130837541;
    public static final int notification_icon_background = 2130837542;
    /**
     * This entry is declared alphabetically here but has the value 2130837553, above video
     * (2130837552) on the last line; notification_template_icon_low_bg takes 2130837554.
     */
    public static final int notification_template_icon_bg = 2130837553;
    public static final int notification_template_icon_low_bg = 2130837554;
    public static final int notification_tile_bg = 2130837543;
    public static final int notify_panel_notification_icon_bg = 2130837544;
    public static final int rate = 2130837545;
    public static final int ripple = 2130837546;
    public static final int samples = 2130837547;
    public static final int set = 2130837548;
    public static final int settings = 2130837549;
    public static final int share = 2130837550;
    public static final int theme = 2130837551;
    public static final int video = 2130837552;

}
