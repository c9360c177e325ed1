/*
 * Holds two integer resource identifiers, 2131165184 and 2131165185, not the integers themselves.
 */
package androidx.browser;

public final class R$integer
{

    public static final int google_play_services_version = 2131165184;
    public static final int status_bar_notification_info_maxnum = 2131165185;

}
