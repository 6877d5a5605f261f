/*
 * Holds five named int ids as compile-time constants, listed in ascending value order with gaps
 * between some of them.
 */
package app;

public final class MiscIds {
   public static final int key_sym = 2131427328;
   public static final int meta_vad = 2131427330;
   public static final int st_map = 2131427333;
   public static final int viafly_tone_start = 2131427336;
   public static final int word_dict = 2131427337;
}
