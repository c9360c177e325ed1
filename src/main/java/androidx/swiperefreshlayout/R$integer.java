package androidx.swiperefreshlayout;

/** Field containing integer resource ids.
 *  All values are compile-time constants.
 */
public final class R$integer {
	/**
	 * Holds the id of the integer resource, not the number itself. Read the stored value with
	 * Resources.getInteger.
	 */
	public static final int google_play_services_version=0x7f070000;
	public static final int status_bar_notification_info_maxnum=0x7f070001;
}
