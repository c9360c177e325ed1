/*
 * Holds two integer-resource ids; getInteger with either returns the number stored in the resource
 * table, not the id.
 */
package com.google.android.gms.stats;

public final class R$integer
{
    public static final int google_play_services_version = 2131165184;
    public static final int status_bar_notification_info_maxnum = 2131165185;

    public R$integer()
    {
    }
}
