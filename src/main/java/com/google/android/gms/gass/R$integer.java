/*
 * Gives two integer resources IDs under the 0x7f07 prefix, at indices 0x0000 and 0x0001.
 */
package com.google.android.gms.gass;

public final class R$integer
{

    public static final int google_play_services_version = 0x7f070000;
    public static final int status_bar_notification_info_maxnum = 0x7f070001;
}
