/*
 * Gives thirty-two style and theme resources int ids from 0x7f060000 to 0x7f06001f. A theme id is
 * applied with setTheme before the activity's views are inflated, because views that already exist
 * keep the attributes they were built with.
 */
package androidx.swiperefreshlayout;

/** Field containing style resource ids.
 */
public final class R$style {
	public static final int AlertDialogCustom=0x7f06000a;
	public static final int AppTheme=0x7f060009;
	/**
	 * Dark and light variants are separate ids with no fixed offset between them: EditorThemeLight
	 * is 0x7f060018 and EditorThemeDark 0x7f060019, while ThemeAppDark at 0x7f060010 comes before
	 * ThemeAppLight at 0x7f060011, so switching themes means naming the target field.
	 */
	public static final int EditorThemeDark=0x7f060019;
	public static final int EditorThemeLight=0x7f060018;
	public static final int MainAppThemeDark=0x7f06000c;
	public static final int MainAppThemeLight=0x7f06000b;
	public static final int MyActionBar=0x7f06001b;
	public static final int MyActionBarLight=0x7f06001d;
	public static final int MyActionModeDark=0x7f06000e;
	public static final int MyActionModeLight=0x7f06000f;
	public static final int PopupMenu=0x7f06000d;
	public static final int PrefTheme=0x7f06001a;
	public static final int PrefThemeLight=0x7f06001c;
	public static final int SplashThemeDark=0x7f060017;
	public static final int SplashThemeLight=0x7f060016;
	public static final int TextAppearance_Compat_Notification=0x7f060002;
	public static final int TextAppearance_Compat_Notification_Info=0x7f060003;
	public static final int TextAppearance_Compat_Notification_Line2=0x7f060008;
	public static final int TextAppearance_Compat_Notification_Time=0x7f060004;
	public static final int TextAppearance_Compat_Notification_Title=0x7f060005;
	public static final int ThemeAppDark=0x7f060010;
	public static final int ThemeAppLight=0x7f060011;
	public static final int ThemeBlack=0x7f060015;
	public static final int ThemeBlackDialog=0x7f060014;
	public static final int ThemeDark=0x7f060012;
	public static final int ThemeDarkDialog=0x7f060013;
	/**
	 * Underscores in names such as Theme_IAPTheme stand for the dots of the resource name, so this
	 * field refers to the style named Theme.IAPTheme.
	 */
	public static final int Theme_IAPTheme=0x7f060000;
	public static final int TransparentTheme=0x7f06001f;
	public static final int TransparentThemeLight=0x7f06001e;
	public static final int Widget_Compat_NotificationActionContainer=0x7f060006;
	public static final int Widget_Compat_NotificationActionText=0x7f060007;
	public static final int Widget_Support_CoordinatorLayout=0x7f060001;
}
