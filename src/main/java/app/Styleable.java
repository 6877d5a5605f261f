/*
 * Pairs each int[] of attribute ids with int index constants that give positions in that array,
 * named with the array's name, an underscore and an attribute name. For every array here, the
 * index constants cover every position from 0 up to the array's length minus one exactly once, so
 * an index read through its matching constant stays in bounds. The indexes are compile-time
 * constants copied into the code that reads them, while the arrays are objects, so reordering an
 * array without updating its indexes shifts every lookup.
 */
package app;

public final class Styleable {
   /**
    * Index constants are in name order, not position order. innerRoundColor is 0 and max is 7, so
    * CircleProgressBar_max selects 2130771983, the eighth entry of the array below.
    */
   public static final int CircleProgressBar_innerRoundColor = 0;
   public static final int CircleProgressBar_max = 7;
   public static final int CircleProgressBar_progress = 8;
   public static final int CircleProgressBar_roundColor = 1;
   public static final int CircleProgressBar_roundProgressColor = 2;
   public static final int CircleProgressBar_roundWidth = 3;
   public static final int CircleProgressBar_text = 4;
   public static final int CircleProgressBar_textColor = 5;
   public static final int CircleProgressBar_textIsDisplayable = 9;
   public static final int CircleProgressBar_textSize = 6;
   /**
    * Holds ten ids rising by one from 2130771976 to 2130771985, which match indexes 0 through 9.
    */
   public static final int[] CircleProgressBar = new int[]{2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985};
   public static final int CustomAbsSpinner_entries = 0;
   public static final int[] CustomAbsSpinner = new int[]{2130771970};
   public static final int EcoGallery_animationDuration = 1;
   public static final int EcoGallery_gravity = 0;
   public static final int EcoGallery_spacing = 3;
   public static final int EcoGallery_unselectedAlpha = 2;
   /**
    * EcoGallery_gravity at 0 reads 2130771971, and EcoGallery_spacing at 3 reads 2130771974.
    */
   public static final int[] EcoGallery = new int[]{2130771971, 2130771972, 2130771973, 2130771974};
   public static final int FontFamilyFont_font = 1;
   public static final int FontFamilyFont_fontStyle = 0;
   public static final int FontFamilyFont_fontWeight = 2;
   public static final int[] FontFamilyFont = new int[]{2130771996, 2130771997, 2130771998};
   public static final int FontFamily_fontProviderAuthority = 0;
   public static final int FontFamily_fontProviderCerts = 3;
   public static final int FontFamily_fontProviderFetchStrategy = 4;
   public static final int FontFamily_fontProviderFetchTimeout = 5;
   public static final int FontFamily_fontProviderPackage = 1;
   public static final int FontFamily_fontProviderQuery = 2;
   /**
    * FontFamily_fontProviderCerts at 3 selects 2130771993. The FontFamilyFont array above is a
    * separate array, so its indexes must not be used on this one.
    */
   public static final int[] FontFamily = new int[]{2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995};
   public static final int GuideMaskView_GMVMaskColor = 0;
   public static final int[] GuideMaskView = new int[]{2130771999};
   public static final int OverSlidingLayout_background_view = 0;
   public static final int OverSlidingLayout_sliding_mode = 1;
   public static final int OverSlidingLayout_sliding_pointer_mode = 2;
   public static final int OverSlidingLayout_top_max = 3;
   public static final int[] OverSlidingLayout = new int[]{2130772000, 2130772001, 2130772002, 2130772003};
   public static final int RatioLinearLayout_linear_ratio = 0;
   public static final int[] RatioLinearLayout = new int[]{2130771987};
   public static final int RatioRelativeLayout_relative_ratio = 0;
   public static final int[] RatioRelativeLayout = new int[]{2130771989};
   public static final int RecyclerView_android_descendantFocusability = 1;
   public static final int RecyclerView_android_orientation = 0;
   public static final int RecyclerView_fastScrollEnabled = 6;
   public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
   public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
   public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
   public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
   public static final int RecyclerView_layoutManager = 2;
   public static final int RecyclerView_reverseLayout = 4;
   public static final int RecyclerView_spanCount = 3;
   public static final int RecyclerView_stackFromEnd = 5;
   /**
    * Positions 0 and 1 hold 16842948 and 16842993, far below the other entries, which run from
    * 2130772004 to 2130772012. RecyclerView_android_orientation is 0 and
    * RecyclerView_android_descendantFocusability is 1, so those two names point at the low pair.
    */
   public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012};
   public static final int SpeechBallMenuLayout_backgroundColor = 1;
   public static final int SpeechBallMenuLayout_cornerRadius = 0;
   public static final int SpeechBallMenuLayout_shadowColor = 3;
   public static final int SpeechBallMenuLayout_shadowOffsetX = 5;
   public static final int SpeechBallMenuLayout_shadowOffsetY = 6;
   public static final int SpeechBallMenuLayout_shadowRadius = 4;
   public static final int SpeechBallMenuLayout_showShadow = 2;
   /**
    * Holds seven ids from 2130772013 to 2130772019, and SpeechBallMenuLayout_shadowOffsetY at 6
    * picks the last one.
    */
   public static final int[] SpeechBallMenuLayout = new int[]{2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019};
   public static final int SpeechGuideVolumeView_lightColor = 0;
   public static final int SpeechGuideVolumeView_normalColor = 1;
   /**
    * Has two entries, so only indexes 0 and 1 are valid, and these are the values used by
    * lightColor and normalColor.
    */
   public static final int[] SpeechGuideVolumeView = new int[]{2130772020, 2130772021};
}
