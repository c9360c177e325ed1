/*
 * Holds two integer-resource IDs under type 0x07, not the integer values themselves.
 */
package androidx.viewpager;

public final class R$integer {
  public static final int google_play_services_version = 0x7f070000;
  public static final int status_bar_notification_info_maxnum = 0x7f070001;
}
