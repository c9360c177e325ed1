/*
 * Holds two consecutive int IDs, 2131165184 and 2131165185, set when the class is first
 * initialized.
 */
package com.google.android.gms.common;

public final class R$integer
{

    public static final int google_play_services_version;
    public static final int status_bar_notification_info_maxnum;

    static 
    {
        google_play_services_version = 2131165184;
        status_bar_notification_info_maxnum = 2131165185;
    }
}
