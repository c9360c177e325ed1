/*
 * Integer resource IDs of type byte 0x07, entries 0 and 1.
 */
package androidx.coordinatorlayout;

public final class R$integer {
    public static final int google_play_services_version = 2131165184;
    public static final int status_bar_notification_info_maxnum = 2131165185;
}
