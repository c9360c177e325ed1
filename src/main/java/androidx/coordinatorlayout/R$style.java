/*
 * Style resource IDs of type byte 0x06, from Theme_IAPTheme at 2131099648 (0x7F060000, entry 0) to
 * TransparentTheme at entry 31. A dot in a style resource name becomes an underscore in its field
 * name, which is why fields such as TextAppearance_Compat_Notification_Title contain underscores.
 */
package androidx.coordinatorlayout;

public final class R$style {
    public static final int AlertDialogCustom = 2131099658;
    public static final int AppTheme = 2131099657;
    public static final int EditorThemeDark = 2131099673;
    public static final int EditorThemeLight = 2131099672;
    public static final int MainAppThemeDark = 2131099660;
    public static final int MainAppThemeLight = 2131099659;
    /**
     * Entry 27, with MyActionBarLight at 29 and PrefTheme 26 and PrefThemeLight 28 interleaved
     * around them.
     */
    public static final int MyActionBar = 2131099675;
    public static final int MyActionBarLight = 2131099677;
    public static final int MyActionModeDark = 2131099662;
    public static final int MyActionModeLight = 2131099663;
    public static final int PopupMenu = 2131099661;
    public static final int PrefTheme = 2131099674;
    public static final int PrefThemeLight = 2131099676;
    public static final int SplashThemeDark = 2131099671;
    public static final int SplashThemeLight = 2131099670;
    /**
     * The TextAppearance_Compat_Notification fields and the two Widget_Compat ones share entries 2
     * to 8, but Line2 is entry 8, after the Widget_Compat entries 6 and 7.
     */
    public static final int TextAppearance_Compat_Notification = 2131099650;
    public static final int TextAppearance_Compat_Notification_Info = 2131099651;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131099656;
    public static final int TextAppearance_Compat_Notification_Time = 2131099652;
    public static final int TextAppearance_Compat_Notification_Title = 2131099653;
    public static final int Theme_IAPTheme = 2131099648;
    public static final int ThemeAppDark = 2131099664;
    public static final int ThemeAppLight = 2131099665;
    public static final int ThemeBlack = 2131099669;
    public static final int ThemeBlackDialog = 2131099668;
    public static final int ThemeDark = 2131099666;
    public static final int ThemeDarkDialog = 2131099667;
    public static final int TransparentTheme = 2131099679;
    public static final int TransparentThemeLight = 2131099678;
    public static final int Widget_Compat_NotificationActionContainer = 2131099654;
    public static final int Widget_Compat_NotificationActionText = 2131099655;
    public static final int Widget_Support_CoordinatorLayout = 2131099649;
}
