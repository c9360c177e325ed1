/*
 * Declares the anim resource IDs as constant ints; each packs package byte 0x7f, type byte 0x04
 * and a 16-bit entry index, so fade_in is 0x7f040000 = 2130968576 and slide_out_to_right is entry
 * 7.
 */
package androidx.core;

public final class R$anim {
    public static final int fade_in = 2130968576; // 0x7f040000
    public static final int fade_out = 2130968577; // 0x7f040001
    public static final int scale_in = 2130968578; // 0x7f040002
    public static final int scale_out = 2130968579; // 0x7f040003
    public static final int slide_in_from_left = 2130968580; // 0x7f040004
    public static final int slide_in_from_right = 2130968581; // 0x7f040005
    public static final int slide_out_to_left = 2130968582; // 0x7f040006
    public static final int slide_out_to_right = 2130968583; // 0x7f040007
}
