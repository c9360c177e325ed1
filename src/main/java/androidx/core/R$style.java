/*
 * Constant IDs for style resources under type byte 0x06; the 32 fields cover entries 0x00 to 0x1f
 * with none repeated.
 */
package androidx.core;

public final class R$style {
    /**
     * AlertDialogCustom is 0x0a, just after AppTheme at 0x09, even though it comes first by name.
     */
    public static final int AlertDialogCustom = 2131099658; // 0x7f06000a
    public static final int AppTheme = 2131099657; // 0x7f060009
    public static final int EditorThemeDark = 2131099673; // 0x7f060019
    public static final int EditorThemeLight = 2131099672; // 0x7f060018
    public static final int MainAppThemeDark = 2131099660; // 0x7f06000c
    public static final int MainAppThemeLight = 2131099659; // 0x7f06000b
    public static final int MyActionBar = 2131099675; // 0x7f06001b
    public static final int MyActionBarLight = 2131099677; // 0x7f06001d
    public static final int MyActionModeDark = 2131099662; // 0x7f06000e
    public static final int MyActionModeLight = 2131099663; // 0x7f06000f
    public static final int PopupMenu = 2131099661; // 0x7f06000d
    public static final int PrefTheme = 2131099674; // 0x7f06001a
    public static final int PrefThemeLight = 2131099676; // 0x7f06001c
    public static final int SplashThemeDark = 2131099671; // 0x7f060017
    public static final int SplashThemeLight = 2131099670; // 0x7f060016
    /**
     * The TextAppearance_Compat_Notification fields use 0x02 to 0x05 and then 0x08 for Line2, with
     * the two Widget_Compat fields at 0x06 and 0x07 in between; underscores in these names stand
     * where the style names use dots, which Java identifiers cannot contain.
     */
    public static final int TextAppearance_Compat_Notification = 2131099650; // 0x7f060002
    public static final int TextAppearance_Compat_Notification_Info = 2131099651; // 0x7f060003
    public static final int TextAppearance_Compat_Notification_Line2 = 2131099656; // 0x7f060008
    public static final int TextAppearance_Compat_Notification_Time = 2131099652; // 0x7f060004
    public static final int TextAppearance_Compat_Notification_Title = 2131099653; // 0x7f060005
    public static final int ThemeAppDark = 2131099664; // 0x7f060010
    public static final int ThemeAppLight = 2131099665; // 0x7f060011
    /**
     * ThemeBlackDialog (0x14) precedes ThemeBlack (0x15) while ThemeDark (0x12) precedes
     * ThemeDarkDialog (0x13), so dialog variants are not consistently placed before or after their
     * base.
     */
    public static final int ThemeBlack = 2131099669; // 0x7f060015
    public static final int ThemeBlackDialog = 2131099668; // 0x7f060014
    public static final int ThemeDark = 2131099666; // 0x7f060012
    public static final int ThemeDarkDialog = 2131099667; // 0x7f060013
    /**
     * Theme_IAPTheme holds entry 0x00: 0x7f060000 = 2130706432 + 6 × 65536 = 2131099648.
     */
    public static final int Theme_IAPTheme = 2131099648; // 0x7f060000
    /**
     * TransparentTheme, at 0x1f, is the highest entry; TransparentThemeLight sits one below at
     * 0x1e.
     */
    public static final int TransparentTheme = 2131099679; // 0x7f06001f
    public static final int TransparentThemeLight = 2131099678; // 0x7f06001e
    public static final int Widget_Compat_NotificationActionContainer = 2131099654; // 0x7f060006
    public static final int Widget_Compat_NotificationActionText = 2131099655; // 0x7f060007
    public static final int Widget_Support_CoordinatorLayout = 2131099649; // 0x7f060001
}
