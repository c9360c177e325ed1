/*
 * Defines thirty-two int IDs for styles and themes, assigned in one static initializer to the
 * values 2131099648 through 2131099679, each used once. The JVM runs that block a single time, on
 * first access to the class. The fields are blank finals rather than constant expressions, so
 * callers read them at run time and cannot use them in switch case labels or annotations.
 */
package com.google.android.gms.common;

public final class R$style
{

    public static final int AlertDialogCustom;
    /**
     * Paired variants are not kept together: MyActionBar is 2131099675 and MyActionBarLight is
     * 2131099677, with PrefThemeLight at 2131099676 between them. A Light ID therefore cannot be
     * assumed to follow its partner.
     */
    public static final int AppTheme;
    public static final int EditorThemeDark;
    public static final int EditorThemeLight;
    public static final int MainAppThemeDark;
    public static final int MainAppThemeLight;
    public static final int MyActionBar;
    public static final int MyActionBarLight;
    public static final int MyActionModeDark;
    public static final int MyActionModeLight;
    public static final int PopupMenu;
    public static final int PrefTheme;
    public static final int PrefThemeLight;
    public static final int SplashThemeDark;
    public static final int SplashThemeLight;
    public static final int Theme_IAPTheme;
    public static final int ThemeAppDark;
    public static final int ThemeAppLight;
    public static final int ThemeBlack;
    public static final int ThemeBlackDialog;
    public static final int ThemeDark;
    public static final int ThemeDarkDialog;
    public static final int TextAppearance_Compat_Notification;
    public static final int TextAppearance_Compat_Notification_Info;
    public static final int TextAppearance_Compat_Notification_Line2;
    public static final int TextAppearance_Compat_Notification_Time;
    public static final int TextAppearance_Compat_Notification_Title;
    public static final int TransparentTheme;
    public static final int TransparentThemeLight;
    public static final int Widget_Compat_NotificationActionContainer;
    public static final int Widget_Compat_NotificationActionText;
    public static final int Widget_Support_CoordinatorLayout;

    static 
    {
        // Theme_IAPTheme holds the lowest ID, 2131099648, although its field sits in the middle of
        // the alphabetical list.
        Theme_IAPTheme = 2131099648;
        Widget_Support_CoordinatorLayout = 2131099649;
        // The five TextAppearance_Compat_Notification styles are not contiguous: Line2 is
        // 2131099656, after the two Widget_Compat entries at 2131099654 and 2131099655.
        TextAppearance_Compat_Notification = 2131099650;
        TextAppearance_Compat_Notification_Info = 2131099651;
        TextAppearance_Compat_Notification_Time = 2131099652;
        TextAppearance_Compat_Notification_Title = 2131099653;
        Widget_Compat_NotificationActionContainer = 2131099654;
        Widget_Compat_NotificationActionText = 2131099655;
        TextAppearance_Compat_Notification_Line2 = 2131099656;
        AppTheme = 2131099657;
        AlertDialogCustom = 2131099658;
        MainAppThemeLight = 2131099659;
        MainAppThemeDark = 2131099660;
        PopupMenu = 2131099661;
        MyActionModeDark = 2131099662;
        MyActionModeLight = 2131099663;
        ThemeAppDark = 2131099664;
        ThemeAppLight = 2131099665;
        ThemeDark = 2131099666;
        ThemeDarkDialog = 2131099667;
        // ThemeBlackDialog precedes ThemeBlack (2131099668, then 2131099669), the reverse of the
        // order of ThemeDark and ThemeDarkDialog just above.
        ThemeBlackDialog = 2131099668;
        ThemeBlack = 2131099669;
        SplashThemeLight = 2131099670;
        SplashThemeDark = 2131099671;
        EditorThemeLight = 2131099672;
        EditorThemeDark = 2131099673;
        PrefTheme = 2131099674;
        MyActionBar = 2131099675;
        PrefThemeLight = 2131099676;
        MyActionBarLight = 2131099677;
        TransparentThemeLight = 2131099678;
        TransparentTheme = 2131099679;
    }
}
