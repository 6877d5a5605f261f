/*
 * Gives each style or theme name a fixed int id as a compile-time constant, which Java copies into
 * any class that reads it, so a changed value requires those classes to be rebuilt. The 35 fields
 * are in name order. Their values run from 2131296256 to 2131296291, each used once, and
 * 2131296289 is held by no field.
 */
package app;

public final class Style {
   public static final int CustomDialog = 2131296270;
   public static final int Custom_alert_dialog_theme = 2131296275;
   public static final int DataNoWifiDialog = 2131296285;
   public static final int Fullscreen_Theme_HazeBackground = 2131296274;
   public static final int Half_Transparent_activity = 2131296279;
   public static final int MagnifierAnimation = 2131296262;
   public static final int NoTransparentDialog = 2131296286;
   public static final int No_Animation = 2131296287;
   public static final int NotifiactionTitle = 2131296276;
   public static final int NotificationText = 2131296277;
   public static final int PinyinCloudAnimation = 2131296264;
   /**
    * Holds 2131296256, the lowest value in this class, although it appears midway through the
    * list.
    */
   public static final int PopupAnimation = 2131296256;
   public static final int SharePopupAnimation = 2131296265;
   public static final int TextAppearance_Compat_Notification = 2131296278;
   public static final int TextAppearance_Compat_Notification_Info = 2131296280;
   public static final int TextAppearance_Compat_Notification_Line2 = 2131296288;
   public static final int TextAppearance_Compat_Notification_Time = 2131296281;
   public static final int TextAppearance_Compat_Notification_Title = 2131296282;
   public static final int ThemeSharePopupAnimation = 2131296272;
   public static final int Theme_CustomBackground_new = 2131296257;
   public static final int Theme_HazeBackground = 2131296258;
   public static final int Translucent_activity = 2131296261;
   public static final int Transparent_No_Animation_activity = 2131296271;
   public static final int Transparent_activity = 2131296259;
   public static final int Transparent_dialog = 2131296266;
   public static final int Widget_Compat_NotificationActionContainer = 2131296283;
   public static final int Widget_Compat_NotificationActionText = 2131296284;
   public static final int cumstom_symbol_style = 2131296260;
   public static final int dialog_theme = 2131296263;
   /**
    * dialog_theme_no_border and figi_reminder_dialog hold 2131296290 and 2131296291, the only two
    * values above the unused 2131296289.
    */
   public static final int dialog_theme_no_border = 2131296290;
   public static final int figi_reminder_dialog = 2131296291;
   public static final int mProgress_horizontal = 2131296269;
   public static final int popwin_anim_style = 2131296267;
   public static final int popwin_right_anim_style = 2131296273;
   public static final int wizard_text_style2 = 2131296268;
}
