/*
 * Two integer resource IDs under type byte 0x07, entries 0x00 and 0x01.
 */
package androidx.core;

public final class R$integer {
    public static final int google_play_services_version = 2131165184; // 0x7f070000
    public static final int status_bar_notification_info_maxnum = 2131165185; // 0x7f070001
}
