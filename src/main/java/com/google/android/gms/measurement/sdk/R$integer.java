/*
 * Integer identifiers for two integer resources, entries 0x7f070000 and 0x7f070001.
 */
package com.google.android.gms.measurement.sdk;

public final class R$integer {
	public static final int google_play_services_version = 0x7f070000;
	public static final int status_bar_notification_info_maxnum = 0x7f070001;
}
