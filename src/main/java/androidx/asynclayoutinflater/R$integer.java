/*
 * Two integer resource IDs at indexes 0 and 1 of type 0x07.
 */
package androidx.asynclayoutinflater;

public final class R$integer {
    public static final int google_play_services_version = 0x7f070000;
    public static final int status_bar_notification_info_maxnum = 0x7f070001;
}
