/*
 * Defines eight int IDs for animations, assigned once in the static block below; because they are
 * not compile-time constants, callers read them at run time rather than inlining them.
 */
package com.google.android.gms.common;

public final class R$anim
{

    public static final int fade_in;
    public static final int fade_out;
    public static final int scale_in;
    public static final int scale_out;
    public static final int slide_in_from_left;
    public static final int slide_in_from_right;
    public static final int slide_out_to_left;
    public static final int slide_out_to_right;

    static 
    {
        fade_in = 2130968576;
        fade_out = 2130968577;
        scale_in = 2130968578;
        scale_out = 2130968579;
        slide_in_from_left = 2130968580;
        slide_in_from_right = 2130968581;
        slide_out_to_left = 2130968582;
        slide_out_to_right = 2130968583;
    }
}
