/*
 * Integer identifiers for 33 string resources in the 0x7f08 group, entry indexes 0 through 32 with
 * each used once; the text lives in the resource table and is read by passing one of these
 * numbers, so the fields hold no text themselves.
 */
package com.google.android.gms.measurement.sdk;

public final class R$string {
	/**
	 * about is 0x16, 22, yet about_details is 0x15 and app_name 0x0a, 10, so entry order here does
	 * not follow name order.
	 */
	public static final int about = 0x7f080016;
	public static final int about_details = 0x7f080015;
	public static final int accessibility = 0x7f08001d;
	public static final int app_details = 0x7f080014;
	public static final int app_name = 0x7f08000a;
	public static final int appdetails = 0x7f08001e;
	public static final int apps = 0x7f080013;
	public static final int common_google_play_services_unknown_issue = 0x7f080000;
	public static final int device_admin = 0x7f08001c;
	public static final int donate = 0x7f080010;
	public static final int editor = 0x7f08000e;
	public static final int error_view = 0x7f08000f;
	public static final int hello_world = 0x7f080009;
	public static final int help = 0x7f080012;
	public static final int plugins = 0x7f08000d;
	public static final int preferences = 0x7f080011;
	public static final int projectdetails = 0x7f08001f;
	public static final int projects = 0x7f08000b;
	public static final int s1 = 0x7f080002;
	public static final int s2 = 0x7f080003;
	public static final int s3 = 0x7f080004;
	public static final int s4 = 0x7f080005;
	public static final int s5 = 0x7f080006;
	public static final int s6 = 0x7f080007;
	public static final int s7 = 0x7f080008;
	/**
	 * scriptactivity 0x18 and scriptactivity2 0x1a are not adjacent; scriptprefs takes 0x19
	 * between them.
	 */
	public static final int scriptactivity = 0x7f080018;
	public static final int scriptactivity2 = 0x7f08001a;
	public static final int scriptdetails = 0x7f080020;
	public static final int scriptprefs = 0x7f080019;
	public static final int scripts = 0x7f08000c;
	public static final int scriptservice = 0x7f08001b;
	public static final int share = 0x7f080017;
	/**
	 * This takes entry 1, just after entry 0 at the top of the list.
	 */
	public static final int status_bar_notification_info_overflow = 0x7f080001;
}
