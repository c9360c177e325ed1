/*
 * Gives each of the eight animation resources an int ID sharing the 0x7f04 prefix, so code can
 * load an animation such as fade_in by this constant.
 */
package com.google.android.gms.gass;

public final class R$anim
{

    public static final int fade_in = 0x7f040000;
    public static final int fade_out = 0x7f040001;
    public static final int scale_in = 0x7f040002;
    public static final int scale_out = 0x7f040003;
    public static final int slide_in_from_left = 0x7f040004;
    public static final int slide_in_from_right = 0x7f040005;
    public static final int slide_out_to_left = 0x7f040006;
    public static final int slide_out_to_right = 0x7f040007;
}
