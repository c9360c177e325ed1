/*
 * Holds int IDs for two integer resources, 0x7f070000 and 0x7f070001, under the upper half 0x7f07.
 */
package androidx.slidingpanelayout;

public final class R$integer {

    public static final int google_play_services_version = 0x7f070000;
    public static final int status_bar_notification_info_maxnum = 0x7f070001;
}
