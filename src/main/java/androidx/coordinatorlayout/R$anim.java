/*
 * Animation resource IDs packed as 0x7F04xxxx: package byte 0x7F, type byte 0x04 and the entry in
 * the low 16 bits, so fade_in 2130968576 is entry 0 and slide_out_to_right is entry 7.
 */
package androidx.coordinatorlayout;

public final class R$anim {
    public static final int fade_in = 2130968576;
    public static final int fade_out = 2130968577;
    public static final int scale_in = 2130968578;
    public static final int scale_out = 2130968579;
    public static final int slide_in_from_left = 2130968580;
    public static final int slide_in_from_right = 2130968581;
    public static final int slide_out_to_left = 2130968582;
    public static final int slide_out_to_right = 2130968583;
}
